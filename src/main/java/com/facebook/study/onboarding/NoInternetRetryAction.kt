/*
 * Handles try-again on the no-internet alert: logs the click, then reruns the presenter's onStart.
 */
package com.facebook.study.onboarding

internal class NoInternetRetryAction(val presenter: PairedDevicesPresenter) : (String) -> Unit {
    override fun invoke(p1: String) {
        with(presenter) {
            scope.logger.createClickLogger().logAlertButtonClick(analyticsKey, "no_internet_alert", "try_again")

            presenter.onStart()
        }
    }
}
