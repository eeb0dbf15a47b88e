package com.facebook.study.android

import com.facebook.study.analytics.createEvent

/**
 * Creates a new logic logger on each call and logs one "installed" event for the application.
 */
internal class LogInstalledEvent(private val application: StudyApplication) : () -> Unit {
    override fun invoke() {
        val logicLogger = application.scope.logger.createLogicLogger()
        logicLogger.sink.log(
            createEvent(logicLogger.sink, logicLogger.session, logicLogger.surface, "installed", "application", "application")
        )
    }
}
