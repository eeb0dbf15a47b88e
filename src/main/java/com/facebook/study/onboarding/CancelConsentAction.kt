package com.facebook.study.onboarding

class CancelConsentAction(val step: PairedDevicesConsentStep) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Only logs the cancel; no status is changed and no screen is pushed.
        step.scope.logger.analytics().logEvent(step.eventName, "alert", "cancel")
    }
}
