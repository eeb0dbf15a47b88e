package com.facebook.study.onboarding

internal class NoInternetRetryAction(val presenter: PairedDevicesPresenter) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        with(presenter) {
            scope.logger.analytics().logEvent(analyticsKey, "no_internet_alert", "try_again")

            // The choice is logged first, then onStart runs again as the retry.
            presenter.onStart()
        }
    }
}
