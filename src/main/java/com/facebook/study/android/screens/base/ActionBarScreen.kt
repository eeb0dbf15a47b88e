/*
 * Fixes the toolbar, drawer and interactor for status-style screens. Both overrides are final, so
 * every subclass gets a PushWakeupScreen presenter and the same toolbar setup. StatusScreen
 * requires a ContinuePresenter, so this only compiles because PushWakeupScreen fits that bound.
 */
package com.facebook.study.android.screens.base

import com.facebook.study.AppResources.Colors
import com.facebook.study.android.ui.DrawerMenu
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.ToolbarController
import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.onboarding.PushWakeupScreen

abstract class ActionBarScreen : StatusScreen<PushWakeupScreen>() {

  final override fun createInteractor(scope: Scope, navigator: SessionTracker): PushWakeupScreen {
    return PushWakeupScreen(scope, navigator)
  }

  final override fun setupToolbar(cv: StudyDrawerLayout) {
    // statusBarColorResId is the one declared in HeaderScreen and colours the status bar.
    cv.toolbar.configure(
        android.R.color.transparent,
        0,
        Colors.colorTxtGrey45,
        Colors.colorActionBarText,
        statusBarColorResId,
        ToolbarController.UpButtonType.Menu,
        0.0f
    )
    // Set on the layout as well as passed to configure, so both places agree on the Menu up
    // button.
    cv.upButtonType = ToolbarController.UpButtonType.Menu

    cv.setDrawerLockMode(0)
    // Highlights the Status entry in the drawer. The next two checks remove the Pause and
    // DownYourInfo entries when their feature toggles are off.
    cv.selectItem(DrawerMenu.DrawerItemType.Status.toString())
    if (!interactor.scope.featureToggles.isPauseEnabled()) {
      cv.hidePauseItem()
    }
    if (!interactor.scope.featureToggles.isDownYourInfoEnabled()) {
      cv.hideDownYourInfoItem()
    }
  }
}
