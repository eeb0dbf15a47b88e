/*
 * Handles try-again on the failed alert: logs the click, then reruns the presenter's onStart.
 */
package com.facebook.study.onboarding

internal class FailedRetryAction(val presenter: PairedDevicesPresenter) : (String) -> Unit {
    override fun invoke(p1: String) {
        with(presenter) {
            scope.logger.createClickLogger().logAlertButtonClick(analyticsKey, "failed_alert", "try_again")

            presenter.onStart()
        }
    }
}
