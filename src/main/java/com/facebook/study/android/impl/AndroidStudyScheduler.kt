/*
 * Connects the shared BackgroundScheduler to Android's scheduling APIs through three platform
 * actions. These are a periodic WorkManager job, a one-shot exact alarm, and execute, which starts
 * the background service when BackgroundWorker allows it. Both scheduling paths use
 * featureToggles.wakeupCadence as the period. Each alarm call sets a single alarm, so repeated
 * wakeups on that path need a new call each time.
 */
package com.facebook.study.android.impl

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.android.StudyApplication
import com.facebook.study.android.StudyBackgroundReceiver
import com.facebook.study.android.StudyBackgroundService
import com.facebook.study.android.StudyBackgroundWorker
import com.facebook.study.core.BackgroundScheduler
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.login.FeatureToggles
import com.facebook.study.session.BackgroundWorker
import java.util.concurrent.TimeUnit

class AndroidStudyScheduler(
  private val app: StudyApplication,
  config: Config,
  device: DeviceInfo,
  featureToggles: FeatureToggles,
  logger: BaseEventLogger
) : BackgroundScheduler(device, featureToggles, logger) {
  override fun execute() {
    val scope = app.scope

    // BackgroundWorker decides from the app scope whether a run may start; if it says no, execute
    // does nothing.
    if (BackgroundWorker(scope).canRun()) {
      startBackgroundService(app)
    }
  }

  override fun scheduleWithWorkManager() {
    // With a cadence of 60 minutes, the job repeats about hourly and backs off linearly in
    // 15-minute steps after a failure. It runs only while online and with battery not low, and
    // WorkManager raises any period below 15 minutes to that minimum.
    val schedule = PeriodicWorkRequest.Builder(
        StudyBackgroundWorker::class.java,
        featureToggles.wakeupCadence.millis,
        TimeUnit.MILLISECONDS)
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()
        )
        .setBackoffCriteria(
            BackoffPolicy.LINEAR,
            featureToggles.wakeupCadence.millis / 4,
            TimeUnit.MILLISECONDS)
        .build()

    // Using the worker class name as the unique work name with REPLACE means each reschedule
    // cancels the existing job and installs the new one, rather than adding a second job.
    WorkManager.getInstance(app).enqueueUniquePeriodicWork(
        StudyBackgroundWorker::class.java.name,
        ExistingPeriodicWorkPolicy.REPLACE,
        schedule)
  }

  override fun scheduleWithAlarmManager() {
    val period = featureToggles.wakeupCadence.millis
    val alarmMgr = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val calendar = app.scope.clock.now()
    val alarmIntent = Intent(app, StudyBackgroundReceiver::class.java).let { intent ->
      intent.action = "com.facebook.study.BACKGROUND_JOB"
      // Request code 0 and this action yield the same PendingIntent on every call, so setting a
      // new alarm replaces one still pending.
      PendingIntent.getBroadcast(app, 0, intent, 0)
    }

    // From API 23 the idle-allowed variant lets the alarm fire during Doze, and older versions use
    // setExact. Either way it fires once, at the current time plus the cadence.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      alarmMgr.setExactAndAllowWhileIdle(
          AlarmManager.RTC_WAKEUP, calendar.timeInMillis + period, alarmIntent)
    } else {
      alarmMgr.setExact(
          AlarmManager.RTC_WAKEUP, calendar.timeInMillis + period, alarmIntent)
    }
  }

  private fun startBackgroundService(app: StudyApplication) {
    val intent = Intent(app, StudyBackgroundService::class.java)
    // scope.device is reset before the service starts, so every run that execute allows begins
    // after that reset.
    app.scope.device.reset()
    // From API 26 a background app must use startForegroundService, and the started service then
    // has to call startForeground promptly or the system stops it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      app.startForegroundService(intent)
    } else {
      app.startService(intent)
    }
  }
}
