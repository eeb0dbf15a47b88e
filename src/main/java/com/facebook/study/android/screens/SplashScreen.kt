/*
 * Splash screen with a toolbar tinted 0 that starts onboarding setup once the hosting activity
 * exists. OnboardingFlowScreen is its interactor.
 */
package com.facebook.study.android.screens

import android.app.Activity
import com.facebook.study.R
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.OnboardingFlowScreen

class SplashScreen : BaseScreen<BaseViewModel>() {
  override fun createInteractor(scope: Scope, navigator: SessionTracker): BaseViewModel =
      OnboardingFlowScreen(scope, navigator)

  override val screenName get() = Screen.Splash

  override val layoutId get() = R.layout.splash

  override fun setupToolbar(drawer: StudyDrawerLayout) {
    drawer.setToolbarTint(0)
  }

  override fun onActivityCreated(activity: Activity) {
    super.onActivityCreated(activity)
    // Setup needs the activity, so it starts here in a coroutine rather than in bindViews.
    launchCoroutine { (interactor as OnboardingFlowScreen).runSetup(activity) }
  }
}
