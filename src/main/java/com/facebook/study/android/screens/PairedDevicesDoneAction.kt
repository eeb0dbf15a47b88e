package com.facebook.study.android.screens

import com.facebook.study.login.Screen
import com.facebook.study.session.BaseViewModel
import com.facebook.study.onboarding.EmptyStepScreen

internal class PairedDevicesDoneAction(
  private val screen: PairedDevicesDoneScreen
) : Function0<Unit> {
  override fun invoke() {
    // Throws ClassCastException unless the screen's interactor is an EmptyStepScreen.
    val interactor: BaseViewModel = screen.interactor as EmptyStepScreen
    // The navigation is logged before it happens.
    interactor.scope.logger.createClickLogger().logTextClick(Screen.PairedDevicesDone, "data_collection")
    interactor.navigator.pushScreen(Screen.DataCollection)
  }
}
