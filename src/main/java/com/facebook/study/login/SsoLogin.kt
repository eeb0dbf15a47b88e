/*
 * Drives a single sign-on login as a view model and brackets the attempt with "started" and
 * "finished" analytics events. It fetches a token through runWithOptionalLoading and checks the
 * response. From a usable response it stores the user's email and first name, then hands the
 * access token to LoginManager.
 */
package com.facebook.study.login

import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.session.BaseViewModel

class SsoLogin(scope: Scope, navigator: SessionTracker) : BaseViewModel(scope, navigator) {

    suspend fun loginWithSso() {
        val ctx = scope.logger.createLogicLogger()
        ctx.logger.sendEvent(
            BaseEventLogger.createDefaultEvent(
                ctx.logger, ctx.eventName, ctx.category,
                "started", "login_with_sso", "login_with_sso"
            )
        )

        val response = runWithOptionalLoading(true) {
            scope.sso.fetchSsoToken()
        }

        // A null response, or one with a blank email, skips the store writes and the login and
        // goes straight to the finished event.
        if (response != null && response.email.isNotBlank()) {
            scope.store.setUserEmail(response.email)
            scope.store.putString("userFirstName", response.name)
            LoginManager(scope).login(response.accessToken)
            // Login runs even with a blank token, but "succeeded" is logged only when the token is
            // not blank.
            if (response.accessToken.isNotBlank()) {
                val successCtx = scope.logger.createLogicLogger()
                successCtx.logger.sendEvent(
                    BaseEventLogger.createDefaultEvent(
                        successCtx.logger, successCtx.eventName, successCtx.category,
                        "succeeded", "login_with_sso", "login_with_sso"
                    )
                )
            }
        }

        // Logged whether or not the response was usable, so a "finished" event without a
        // "succeeded" event marks a failed attempt.
        val finishCtx = scope.logger.createLogicLogger()
        finishCtx.logger.sendEvent(
            BaseEventLogger.createDefaultEvent(
                finishCtx.logger, finishCtx.eventName, finishCtx.category,
                "finished", "login_with_sso", "login_with_sso"
            )
        )
    }
}
