/*
 * Logs an alert cancel click under the step's event name, and nothing else.
 */
package com.facebook.study.onboarding

class CancelConsentAction(val step: PairedDevicesConsentStep) : (String) -> Unit {
    override fun invoke(p1: String) {
        step.scope.logger.createClickLogger().logAlertButtonClick(step.eventName, "alert", "cancel")
    }
}
