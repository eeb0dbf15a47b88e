package com.facebook.study.login

import com.facebook.study.core.StringKey

class NoSimHandler(private val scope: Scope) {
    /**
     * Without a SIM the study cannot run, so the user is told by a notification.
     */
    fun handleNoSimError() {
        if (scope.device.simOperator.mcc == 0) {
            scope.notifications.showNotification(
                scope.appStrings.getString(StringKey.NoSimErrorTitle),
                scope.appStrings.getString(StringKey.NoSimErrorMsg))
        }
    }
}
