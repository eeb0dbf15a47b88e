package com.facebook.study.android

/**
 * Extension on StudyActivity so it can reach appComponent. It suspends, so it must be called from a
 * coroutine.
 */
internal suspend fun StudyActivity.loadStudy() {
    // Failures are ignored; only a successful result updates the programs.
    appComponent.gateway.fetchStudy().fold(
        { appComponent.oneTimePrograms.saveProgramStates(it) },
        { }
    )
}
