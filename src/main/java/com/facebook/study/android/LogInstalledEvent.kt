/*
 * Callable that logs a single installed event through a logic logger created from the application
 * scope.
 */
package com.facebook.study.android

internal class LogInstalledEvent(private val application: StudyApplication) : () -> Unit {
    override fun invoke() {
        val logicLogger = application.scope.logger.createLogicLogger()
        logicLogger.logEvent("installed", "application", "application")
    }
}
