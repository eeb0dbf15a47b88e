package com.facebook.study.onboarding

import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel

/**
 * Interactor of the code-entry login step.
 */
class EmailPresenter(
    scope: Scope,
    navigator: SessionTracker,
    val display: EmailDisplay
) : BaseViewModel(scope, navigator) {

    interface EmailDisplay {
        fun setSubmitEnabled(isEnabled: Boolean)

        /**
         * Returns the typed code.
         */
        fun getInputText(): String
    }

    /**
     * The address the code was sent to.
     */
    val userEmail: String
        get() = scope.store.getString("userEmail")

    val trimmedCode: String
        get() = display.getInputText().trim()
}
