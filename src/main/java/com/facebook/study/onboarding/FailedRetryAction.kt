package com.facebook.study.onboarding

internal class FailedRetryAction(val presenter: PairedDevicesPresenter) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with(presenter) {
            scope.logger.analytics().logEvent(analyticsKey, "failed_alert", "try_again")

            // Logged under failed_alert, then onStart runs again as the retry.
            presenter.onStart()
        }
    }
}
