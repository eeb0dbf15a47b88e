package com.facebook.study.android

import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.Scope
import com.facebook.study.login.Screen
import com.facebook.study.login.SessionTracker
import com.facebook.study.login.runWithScope

/**
 * Loads the study off the main thread, then opens the paired-devices consent when that program is
 * registered and the home screen is on top.
 */
internal suspend fun offerPairedDevicesConsent(
    scope: Scope,
    activity: StudyActivity,
    navigator: SessionTracker
) {
    scope.runWithScope { activity.loadStudy() }
    val program = scope.oneTimePrograms.loadProgram(DeviceSetting.PairedDevices)
    if (program.currentStatus == RegistrationStatus.Registered &&
        navigator.screenStack.lastOrNull() == Screen.HomeOk) {
        navigator.setCurrentScreen(Screen.PairedDevicesConsent)
    }
}
