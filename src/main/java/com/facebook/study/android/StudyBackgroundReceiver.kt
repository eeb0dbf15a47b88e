package com.facebook.study.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Woken by the AlarmManager schedule's alarm.
 */
class StudyBackgroundReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val scope = (context.applicationContext as StudyApplication).scope
        scope.logger.createLifecycleLogger().logWakeUp("alarm_manager")
        scope.backgroundScheduler.run()
    }
}
