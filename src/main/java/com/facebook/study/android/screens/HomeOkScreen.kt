/*
 * Shows the home OK state as an action bar screen. The overridden properties supply the header
 * colour, status bar colour, icon and title. bindViews fills the two text views from the base
 * class.
 */
package com.facebook.study.android.screens

import android.view.View
import com.facebook.study.AppResources
import com.facebook.study.android.screens.base.ActionBarScreen
import com.facebook.study.android.ui.linkResource
import com.facebook.study.login.Screen

class HomeOkScreen : ActionBarScreen() {

    override val screenName: Screen get() {
        return Screen.HomeOk
    }

    override val headerColorResId: Int get() {
        return AppResources.Colors.colorPrimary
    }

    override val statusBarColorResId: Int get() {
        return AppResources.Colors.colorPrimaryDark
    }

    override val iconResId: Int get() {
        return AppResources.Drawables.home_ok
    }

    override val titleResId: Int get() {
        return AppResources.Strings.homeOkTitle
    }

    override fun bindViews(root: View) {
        super.bindViews(root)
        text1.visibility = View.VISIBLE
        text1.setText(AppResources.Strings.homeOkText1)
        // text2 is changed only when pause is enabled; otherwise its visibility stays as the
        // layout or base class left it, and the pause link is never wired.
        if (interactor.scope.featureToggles.isPauseEnabled()) {
            text2.visibility = View.VISIBLE
            text2.setText(AppResources.Strings.homeOkText2)
            text2.linkResource(
                AppResources.Strings.homeOkText2Click,
                interactor::onClickPauseDataSharing
            )
        }
    }
}
