/*
 * Callable that retries by calling reload on the Tos3 screen's interactor, cast to
 * HelpCenterPresenter.
 */
package com.facebook.study.android.screens

import com.facebook.study.onboarding.HelpCenterPresenter

internal class RetryAction(private val screen: Tos3Screen) : () -> Unit {
    override fun invoke() {
        (screen.interactor as HelpCenterPresenter).reload()
    }
}
