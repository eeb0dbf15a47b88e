/*
 * Base class for periodic background work: start() schedules with the wakeup mode read from
 * featureToggles, and a subclass supplies the two scheduling hooks and the work itself in
 * execute(). In AlarmManager mode, start() also runs execute() right away; in WorkManager mode it
 * only schedules. run() is the entry point for each wakeup: it does the work and, when the
 * schedule_after_run toggle reads true, schedules again without running immediately.
 */
package com.facebook.study.core

import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.login.FeatureToggles
import java.util.concurrent.TimeUnit

abstract class BackgroundScheduler(
    private val device: DeviceInfo,
    protected val featureToggles: FeatureToggles,
    private val logger: BaseEventLogger
) {
    enum class SchedulerMethod {
        AlarmManager,
        WorkManager;

        companion object {
            /**
             * Exact, case-sensitive match; any other string, including an empty one, yields
             * defaultValue.
             */
            fun parse(
                str: String,
                defaultValue: SchedulerMethod
            ) = when (str) {
                "alarm_manager" -> AlarmManager
                "work_manager" -> WorkManager
                else -> defaultValue
            }
        }
    }

    fun run() {
        execute()

        // Schedule again after the current execution.
        if (featureToggles.getString("schedule_after_run", "false").toBoolean()) {
            schedule(false)
        }
    }

    private fun schedule(executeNow: Boolean) {
        val schedulerMethod = featureToggles.wakeupMode
        // Hours are truncated, so a cadence of 5,400,000 ms is logged as 1.
        logger.createLifecycleLogger().log(
            "schedule",
            "background_scheduler",
            "method: $schedulerMethod, wakeupCadence: ${TimeUnit.MILLISECONDS.toHours(featureToggles.wakeupCadence.millis)}"
        )

        when (schedulerMethod) {
            SchedulerMethod.AlarmManager -> {
                scheduleWithAlarmManager()
                if (executeNow) {
                    execute()
                }
            }
            SchedulerMethod.WorkManager -> scheduleWithWorkManager()
        }
    }

    protected abstract fun scheduleWithWorkManager()

    protected abstract fun scheduleWithAlarmManager()

    protected abstract fun execute()

    companion object {
        fun start(backgroundScheduler: BackgroundScheduler) {
            backgroundScheduler.schedule(true)
        }
    }
}
