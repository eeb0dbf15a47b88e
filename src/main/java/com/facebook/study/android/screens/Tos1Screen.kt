/*
 * First terms screen: it shows an up-arrow toolbar with the terms title, and its accept button
 * logs a click and moves on to the second terms screen. HelpCenterPresenter serves only to supply
 * the scope and navigator.
 */
package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.HelpCenterPresenter

class Tos1Screen : BaseScreen<BaseViewModel>() {
  private lateinit var tosBtn: Button

  override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel =
      HelpCenterPresenter(scope, navigator)

  override val screenName get() = Screen.Tos1

  override val layoutId get() = R.layout.tos1

  override fun bindViews(root: View) {
    super.bindViews(root)
    tosBtn = root.findViewById(R.id.tos1AcceptBtn)
    tosBtn.setOnClickListener { view -> onAcceptClicked(view) }
  }

  private fun onAcceptClicked(view: View) {
    val logger = interactor.scope.logger.createClickLogger()
    logger.sendEvent(
        "tos1", "click", "button", "tos1_btn")
    // The event is logged before navigation, so each accept press records one click before Tos2 is
    // pushed.
    interactor.navigator.pushScreen(Screen.Tos2)
  }

  override fun setupToolbar(drawer: StudyDrawerLayout) {
    drawer.showArrowUpButton(actionBarTitle = R.string.tos1ActionBarTitle)
  }
}
