package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel
import java.util.regex.Pattern

/**
 * Interactor of the address-entry login step.
 */
class EmailInputPresenter(
    scope: Scope,
    navigator: SessionTracker,
    val display: EmailView
) : BaseViewModel(scope, navigator) {

    interface EmailView {
        fun setSubmitEnabled(isEnabled: Boolean)

        /**
         * Returns the typed address.
         */
        fun getInputText(): String
    }

    val email: String
        get() = display.getInputText().trim()

    companion object {
        /**
         * One "@" between a local part and a dotted domain, with no spaces.
         */
        val EMAIL_PATTERN: Pattern = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[^\\s@.]+")
    }
}
