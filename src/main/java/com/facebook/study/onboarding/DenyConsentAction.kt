/*
 * Handles a deny choice on the paired-devices consent alert: logs the click, then blocks the
 * calling thread while the gateway records PairedDevices as Disallowed. On success the local
 * one-time-programs status also becomes Disallowed and HomeOk is pushed; on error the step's
 * restartErrorHandler runs instead, leaving the local status unchanged.
 */
package com.facebook.study.onboarding

import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.Screen
import com.facebook.study.login.runRequest
import kotlinx.coroutines.runBlocking

class DenyConsentAction(val step: PairedDevicesConsentStep) : (String) -> Unit {
    override fun invoke(p1: String) {
        with(step) {
            scope.logger.createClickLogger().logAlertButtonClick(eventName, "alert", "deny")

            runBlocking {
                runRequest<Unit>(
                    block = {
                        scope.gateway.updateStatus(DeviceSetting.PairedDevices, RegistrationStatus.Disallowed)
                    },
                    onSuccess = {
                        scope.oneTimePrograms.setStatus(RegistrationStatus.Disallowed)

                        navigator.pushScreen(Screen.HomeOk)
                    },
                    onError = restartErrorHandler,
                    useLoadingSpinner = true
                )
            }
        }
    }
}
