/*
 * Handles cancel on the failed alert: logs the click under the presenter's analytics key, marks
 * one-time programs NotAvailable, then makes HomeOk the current screen.
 */
package com.facebook.study.onboarding

import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.Screen

internal class FailedCancelAction(val presenter: PairedDevicesPresenter) : (String) -> Unit {
    override fun invoke(p1: String) {
        with(presenter) {
            scope.logger.createClickLogger().logAlertButtonClick(analyticsKey, "failed_alert", "cancel")

            scope.oneTimePrograms.setStatus(RegistrationStatus.NotAvailable)
            navigator.setCurrentScreen(Screen.HomeOk)
        }
    }
}
