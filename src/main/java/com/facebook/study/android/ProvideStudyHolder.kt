/*
 * Callable that returns the logger held by the application scope, typed as Any?.
 */
package com.facebook.study.android

internal class ProvideStudyHolder(private val application: StudyApplication) : () -> Any?  {
    override fun invoke(): Any? {
        return application.scope.logger
    }
}
