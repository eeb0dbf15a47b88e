package com.facebook.study.onboarding

import com.facebook.study.login.runRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Accepts the current terms version with the gateway. On success the version is stored, which
 * ends onboarding, and the home status screen replaces the stack.
 */
class AcceptTosAction(private val presenter: TermsScreen) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        with(presenter) {
            val version = scope.config.tosVersion
            runRequest<Unit>(
                block = { scope.gateway.acceptTos(version) },
                onSuccess = {
                    scope.store.putString("keySignedTosVersion", version.toString())
                    scope.store.putBoolean("nuxCompleted")
                    navigator.resetToScreen(homeStatusScreen())
                },
                onError = restartErrorHandler,
                useLoadingSpinner = true
            )
        }
    }
}
