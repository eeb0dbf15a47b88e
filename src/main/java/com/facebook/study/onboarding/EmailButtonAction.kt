package com.facebook.study.onboarding

/**
 * Enables the submit button while a code is typed.
 */
class EmailButtonAction(private val presenter: EmailPresenter) : () -> Unit {
    override fun invoke() {
        presenter.display.setSubmitEnabled(presenter.trimmedCode.isNotEmpty())
    }
}
