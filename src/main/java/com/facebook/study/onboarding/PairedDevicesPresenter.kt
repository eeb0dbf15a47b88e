package com.facebook.study.onboarding

import com.facebook.study.core.StringKey
import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import java.io.IOException

/**
 * Interactor of the collecting screen: it uploads the paired devices and then marks the program
 * completed. A failure asks the user to try again or to give up.
 */
class PairedDevicesPresenter(
    scope: Scope,
    navigator: SessionTracker
) : BaseViewModel(scope, navigator) {

    val analyticsKey = "paired_devices_collecting"

    fun onStart() {
        val logicLogger = scope.logger.createLogicLogger()
        logicLogger.logCollectionStart(logicLogger.pairedDevicesCollection)
        runGatewayCall({ gateway ->
            val devices = scope.bluetoothApi.getPairedDevices()
            logicLogger.logCollectionFinished(logicLogger.pairedDevicesCollection, devices.size)
            gateway.postDeviceData(devices, scope.clock.now().timeInMillis)
        }, onSuccess = {
            runGatewayCall({ it.updateStatus(DeviceSetting.PairedDevices, RegistrationStatus.Completed) },
                onSuccess = {
                    scope.oneTimePrograms.setStatus(RegistrationStatus.Completed)
                    navigator.setCurrentScreen(Screen.PairedDevicesDone)
                }, onUnknownFailure = ::showFailure)
        }, onUnknownFailure = ::showFailure)
    }

    private fun showFailure(e: Exception) {
        val strings = scope.appStrings
        if (e is IOException) {
            navigator.showDialog(
                title = strings.getString(StringKey.PairedDevicesNoInternetAlertTitle),
                text = strings.getString(StringKey.PairedDevicesNoInternetAlertMsg),
                positiveButton = strings.getString(StringKey.PairedDevicesNoInternetAlertPositive) to NoInternetRetryAction(this),
                negativeButton = strings.getString(StringKey.PairedDevicesNoInternetAlertNegative) to NoInternetCancelAction(this))
        } else {
            navigator.showDialog(
                title = strings.getString(StringKey.PairedDevicesFailedAlertTitle),
                text = strings.getString(StringKey.PairedDevicesFailedAlertMsg),
                positiveButton = strings.getString(StringKey.PairedDevicesFailedAlertPositive) to FailedRetryAction(this),
                negativeButton = strings.getString(StringKey.PairedDevicesFailedAlertNegative) to FailedCancelAction(this))
        }
    }
}
