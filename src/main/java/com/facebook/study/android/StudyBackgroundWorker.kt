package com.facebook.study.android

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Run by the WorkManager schedule.
 */
class StudyBackgroundWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val scope = (applicationContext as StudyApplication).scope
        scope.logger.createLifecycleLogger().logWakeUp("work_manager")
        scope.backgroundScheduler.run()
        return Result.success()
    }
}
