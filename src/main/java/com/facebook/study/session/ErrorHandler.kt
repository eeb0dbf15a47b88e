/*
 * Turns a GatewayError into logging plus the matching reaction: a dialog, a screen change, a
 * notification or clearing the session token. Instances are immutable, and withUnknownErrorHandler
 * returns a copy with the same scope and navigator and a new callback for UnknownError. Every
 * navigator call is null-safe, so with no navigator only logging, notifications and token clearing
 * happen.
 */
package com.facebook.study.session

import com.facebook.study.core.StringKey
import com.facebook.study.gateway.GatewayError
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker

class ErrorHandler private constructor(
        private val scope: Scope,
        private val navigator: SessionTracker?,
        private val unknownErrorHandler: ((GatewayError.UnknownError) -> Unit)?) {

    constructor(scope: Scope, navigator: SessionTracker? = null) : this(scope, navigator, null)

    fun withUnknownErrorHandler(unknownErrorHandler: (GatewayError.UnknownError) -> Unit): ErrorHandler {
        return ErrorHandler(scope, navigator, unknownErrorHandler)
    }

    fun handle(error: GatewayError) {
        // UnknownError is logged below as an exception rather than as a gateway error, so each
        // error is logged once.
        if (error !is GatewayError.UnknownError) {
            scope.logger.createLogicLogger().logGatewayError(error)
        }

        when (error) {
            is GatewayError.UnknownError -> {
                scope.logger.createLogicLogger().logException(error.cause)
                // With no callback set, an unknown error is only logged.
                unknownErrorHandler?.invoke(error)
            }
            is GatewayError.ServerError -> {
                handleServerError(error)
            }
            is GatewayError.AccountLockedError -> {
                handleNoSimError()
            }
            is GatewayError.InvalidCountryError -> {
                handleInvalidCountryError()
            }
            is GatewayError.ForceUpdateError -> {
                handleForceUpdateError()
            }
            is GatewayError.DisqualifiedError -> {
                handleDisqualifiedError()
            }
            is GatewayError.InvalidInstallationError -> {
                handleSessionExpiredError()
            }
        }
    }

    private fun handleServerError(error: GatewayError.ServerError) {
        // Dismissing the server's dialog finishes the activity; the event notification is shown
        // either way.
        navigator?.showDialog(
            title = error.title,
            text = error.message,
            onDismiss = { navigator.finishActivity() })
        scope.notifications.showEventNotification(error)
    }

    private fun handleNoSimError() {
        // No onDismiss is passed here, so the activity stays open after the dialog.
        navigator?.showDialog(
            title = scope.appStrings.getString(StringKey.NoSimErrorTitle),
            text = scope.appStrings.getString(StringKey.NoSimErrorMsg))
    }

    private fun handleInvalidCountryError() {
        navigator?.showDialog(
            title = scope.appStrings.getString(StringKey.InvalidCountryErrorTitle),
            text = scope.appStrings.getString(StringKey.InvalidCountryErrorMsg))
    }

    private fun handleForceUpdateError() {
        // For example, ForceUpdateError moves the user to the ForceUpdateError screen and posts
        // the app update notification.
        navigator?.setCurrentScreen(Screen.ForceUpdateError)
        scope.notifications.showAppUpdateNotification()
    }

    private fun handleDisqualifiedError() {
        navigator?.setCurrentScreen(Screen.DisqualifiedError)
        scope.notifications.showDisqualifiedNotification()
    }

    private fun handleSessionExpiredError() {
        // The token is cleared whether or not a navigator is attached, so the stored session ends
        // even with no UI. With a navigator, the user is also sent to Welcome1 and told why.
        scope.store.clearSessionToken()
        navigator?.let {
            it.setCurrentScreen(Screen.Welcome1)
            it.showDialog(
                title = scope.appStrings.getString(StringKey.SessionExpiredPopupTitle),
                text = scope.appStrings.getString(StringKey.SessionExpiredPopupMsg))
        }
        scope.notifications.showSessionExpiredNotification()
    }
}
