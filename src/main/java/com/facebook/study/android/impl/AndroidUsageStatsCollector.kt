package com.facebook.study.android.impl

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Process
import com.facebook.study.devicestate.DataCollector
import com.facebook.study.devicestate.UstEvent

/**
 * Usage events from UsageStatsManager; the user grants usage access in the system settings.
 */
class AndroidUsageStatsCollector(private val app: Application) : DataCollector {
  override fun hasPermission(): Boolean {
    val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName) ==
        AppOpsManager.MODE_ALLOWED
  }

  override fun events(from: Long, to: Long): List<UstEvent> {
    val usageEvents = (app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).queryEvents(from, to)
    val event = UsageEvents.Event()
    val events = mutableListOf<UstEvent>()
    while (usageEvents.getNextEvent(event)) {
      events.add(UstEvent(event.packageName, event.className ?: "", event.eventType, event.timeStamp))
    }
    return events
  }
}
