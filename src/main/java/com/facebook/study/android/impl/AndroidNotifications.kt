package com.facebook.study.android.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.facebook.study.R
import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.android.StudyActivity
import com.facebook.study.core.Notifications
import com.facebook.study.core.ValueToStringFunction
import com.facebook.study.login.FeatureToggles
import com.facebook.study.login.PreferenceStore

/**
 * Posts notifications through NotificationManager; tapping one opens StudyActivity.
 */
class AndroidNotifications(
    private val context: Context,
    store: PreferenceStore,
    appStrings: ValueToStringFunction,
    featureToggles: FeatureToggles,
    logger: BaseEventLogger,
) : Notifications(store, appStrings, featureToggles, logger) {
  private val manager = context.getSystemService(NotificationManager::class.java)

  override fun clearNotifications() {
    manager.cancelAll()
  }

  override fun displayNotification(details: NotificationDetails) {
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val importance =
          if (details.isSilent) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_DEFAULT
      manager.createNotificationChannel(NotificationChannel(details.channelId, details.channelId, importance))
      Notification.Builder(context, details.channelId)
    } else {
      Notification.Builder(context)
    }
    val intent = PendingIntent.getActivity(
        context, 0, Intent(context, StudyActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
    manager.notify(details.notificationId, builder
        .setSmallIcon(R.drawable.notification_icon)
        .setContentTitle(details.title)
        .setContentText(details.message)
        .setContentIntent(intent)
        .setAutoCancel(true)
        .build())
  }
}
