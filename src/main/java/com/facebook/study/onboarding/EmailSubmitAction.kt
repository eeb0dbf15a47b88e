package com.facebook.study.onboarding

import com.facebook.study.login.LoginManager
import com.facebook.study.login.Screen

/**
 * Logs in with the session token the gateway returned, then opens the terms.
 */
class EmailSubmitAction(private val presenter: EmailPresenter) : (String) -> Unit {
    override fun invoke(sessionToken: String) {
        with(presenter) {
            LoginManager(scope).login(sessionToken)
            navigator.setCurrentScreen(Screen.Tos1)
        }
    }
}
