package com.facebook.study.onboarding

import com.facebook.study.login.LoginManager
import com.facebook.study.login.Screen

/**
 * Logs in with the session token the gateway returned, then opens the terms.
 */
class EmailSubmitAction(private val presenter: EmailPresenter) : (String) -> Unit {
    override fun invoke(p1: String) {
        with(presenter) {
            LoginManager(scope).login(p1)
            navigator.setCurrentScreen(Screen.Tos1)
        }
    }
}
