/*
 * Click handler for the paired-devices-done screen: it logs a "data_collection" text click, then
 * pushes the data-collection screen.
 */
package com.facebook.study.android.screens

import com.facebook.study.login.Screen

internal class PairedDevicesDoneAction(
  private val screen: PairedDevicesDoneScreen
) : Function0<Unit> {
  override fun invoke() {
    val interactor = screen.interactor
    interactor.scope.logger.createClickLogger().logTextClick(Screen.PairedDevicesDone, "data_collection")
    interactor.navigator.pushScreen(Screen.DataCollection)
  }
}
