package com.facebook.study.onboarding

import com.facebook.study.core.StringKey
import com.facebook.study.login.PauseManager
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker

/**
 * Interactor of the home status screens. While shown it keeps the screen in step with the usage
 * access and pause state, and it shows the wake-up alert once after a wake-up push.
 */
class PushWakeupScreen(
    scope: Scope,
    navigator: SessionTracker
) : ContinuePresenter(scope, navigator) {

    val pauseManager = PauseManager(scope)

    fun onClickPauseDataSharing() {
        navigator.pushScreen(Screen.Pause)
    }

    override fun start() {
        super.start()
        if (scope.notifications.wakeupHandled) {
            scope.notifications.wakeupHandled = false
            navigator.showDialog(
                title = scope.appStrings.getString(StringKey.HomeOkPushWakeupAlertTitle),
                text = scope.appStrings.getString(StringKey.HomeOkPushWakeupAlertMsgGeneric),
                positiveButton = scope.appStrings.getString(StringKey.HomeOkPushWakeUpAlertCloseBtn) to { _: String -> })
        }
        runIfStarted {
            // HomeNetworkError is left only through a new setup, not by this check.
            val current = navigator.screenStack.lastOrNull()
            val next = homeStatusScreen()
            if (current != Screen.HomeNetworkError && current != next) {
                navigator.resetToScreen(next)
            }
        }
    }
}
