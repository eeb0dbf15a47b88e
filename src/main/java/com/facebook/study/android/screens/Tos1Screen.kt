package com.facebook.study.android.screens

import android.view.View
import android.widget.Button
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.login.LoginScope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.HelpCenterPresenter

class Tos1Screen : BaseScreen() {
  private lateinit var tosBtn: Button

  override fun createInteractor(scope: LoginScope, navigator: SessionTracker): BaseViewModel =
      HelpCenterPresenter(scope, navigator)

  override fun screenName() = Screen.Tos1

  override fun layoutId() = R.layout.tos1

  override fun bindViews(root: View) {
    super.bindViews(root)
    tosBtn = root.findViewById(R.id.tos1AcceptBtn)
    tosBtn.setOnClickListener { view -> onAcceptClicked(view) }
  }

  private fun onAcceptClicked(view: View) {
    // Throws ClassCastException unless the interactor is a HelpCenterPresenter. Only the base
    // scope and navigator are used after that.
    val interactor: BaseViewModel = interactor as HelpCenterPresenter
    val logger = interactor.scope.analytics.screenEvents()
    // The click is logged before moving on, and every click navigates to Tos2 with no condition.
    logger.eventLogger.log(logger.eventLogger.createEvent(
        logger.sessionId, "tos1", "click", "button", "tos1_btn"))
    interactor.navigator.navigate(Screen.Tos2)
  }

  override fun setupToolbar(drawer: StudyDrawerLayout) {
    // The up arrow shows the first terms title.
    drawer.showArrowUpButton(actionBarTitle = R.string.tos1ActionBarTitle)
  }
}
