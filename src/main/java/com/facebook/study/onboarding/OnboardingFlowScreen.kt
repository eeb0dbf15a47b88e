package com.facebook.study.onboarding

import com.facebook.study.core.StringKey
import com.facebook.study.login.PauseManager
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.login.SsoLogin
import com.facebook.study.login.runRequest
import com.facebook.study.login.runWithTimeout
import com.facebook.study.session.BaseViewModel

/**
 * Interactor of the splash screen: it runs the start-up steps and then replaces the splash screen
 * with the first screen the user should see.
 */
class OnboardingFlowScreen(
    scope: Scope,
    navigator: SessionTracker
) : BaseViewModel(scope, navigator) {

    /**
     * [activity] is handed to the in-app update when one is available.
     */
    suspend fun runSetup(activity: Any) {
        val store = scope.store
        if (scope.runWithTimeout({ scope.inAppUpdateApi.isUpdateAvailable() }, false)) {
            scope.inAppUpdateApi.startUpdate(activity)
        }
        if (!store.isLoggedIn()) {
            scope.runWithTimeout({ SsoLogin(scope, navigator).loginWithSso() }, Unit)
        }
        // A failed load has already been handled: an error screen or dialog is shown.
        if (store.isTosCurrent() && !runRequest(
                block = { scope.gateway.fetchStudy() },
                onSuccess = { scope.oneTimePrograms.saveProgramStates(it) },
                onError = errorHandler.withUnknownErrorHandler { navigator.setCurrentScreen(Screen.HomeNetworkError) },
                useLoadingSpinner = false)) {
            return
        }
        val next = when {
            !store.isLoggedIn() -> Screen.Welcome1
            store.isTosOutdated() -> {
                if (store.hasPreviousTos()) {
                    scope.logger.createLogicLogger().logTosMismatch(store.getTosVersion(), scope.config.tosVersion)
                    navigator.showDialog(
                        title = scope.appStrings.getString(StringKey.RetosAlertTitle),
                        text = scope.appStrings.getString(StringKey.RetosAlertMsg))
                    scope.notifications.showNotification(
                        scope.appStrings.getString(StringKey.RetosNotifTitle),
                        scope.appStrings.getString(StringKey.RetosNotifMsg))
                }
                Screen.Welcome1
            }
            else -> homeStatusScreen()
        }
        if (next == Screen.HomePermissionError) {
            scope.logger.createLogicLogger().logUsageStatsPermission(false)
        }
        navigator.resetToScreen(next)
    }
}

/**
 * The home screen that fits the current state: no usage access, paused, or collecting.
 */
internal fun BaseViewModel.homeStatusScreen(): Screen = when {
    !scope.usageStatsApi.hasPermission() -> Screen.HomePermissionError
    PauseManager(scope).isPaused() -> Screen.HomePaused
    else -> Screen.HomeOk
}
