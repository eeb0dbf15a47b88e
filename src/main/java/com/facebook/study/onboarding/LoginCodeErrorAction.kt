package com.facebook.study.onboarding

import com.facebook.study.core.StringKey

/**
 * Tells the user the code was not accepted.
 */
class LoginCodeErrorAction(private val presenter: EmailPresenter) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        with(presenter) {
            navigator.showDialog(text = scope.appStrings.getString(StringKey.LoginCodeError))
        }
    }
}
