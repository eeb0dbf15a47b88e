/*
 * Callable that casts the Tos3 screen's interactor to HelpCenterPresenter and calls reload on it.
 */
package com.facebook.study.android.screens

import com.facebook.study.onboarding.HelpCenterPresenter

internal class ReloadAction(private val screen: Tos3Screen) : () -> Unit {
    override fun invoke() {
        (screen.interactor as HelpCenterPresenter).reload()
    }
}
