package com.facebook.study

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import com.facebook.study.android.StudyBackgroundService
import com.facebook.study.core.BackgroundScheduler
import com.facebook.study.core.StringKey
import com.facebook.study.login.PauseManager
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.TimeInterval
import com.facebook.study.session.BackgroundWorker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn()
    }

    private fun startedService(): Intent? = shadowOf(app).nextStartedService

    /** Runs the started StudyBackgroundService as the system would, until it stops itself. */
    private fun runService(intent: Intent): StudyBackgroundService {
        val service = Robolectric.buildService(StudyBackgroundService::class.java, intent).create().startCommand(0, 1).get()
        settle { shadowOf(service).isStoppedBySelf }
        return service
    }

    /** Data types the server kept from [email]'s last upload. */
    private fun lastUpload(email: String) = gateway.file("device_data.jsonl").readLines().map(::JSONObject)
        .last { it.getString("email") == email }.getJSONArray("data").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    @Test
    fun scheduledRunSendsCollectedDataToTheServer() {
        onboard(gateway, "bg@example.com")
        grantUsageAccess()
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent("com.example.maps", System.currentTimeMillis() - 5_000, UsageEvents.Event.ACTIVITY_RESUMED)
        scope.oneTimePrograms.setStatus(RegistrationStatus.Completed) // consented to the paired-devices program
        pairDevices()
        BackgroundScheduler.start(scope.backgroundScheduler) // as StudyApplication starts it: WorkManager by default
        var intent: Intent? = null
        settle { startedService()?.also { intent = it } != null }

        val service = runService(intent!!)
        assertEquals(scope.appStrings.getString(StringKey.OngoingStatusOkNotifTitle),
            shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        val data = lastUpload("bg@example.com")
        assertEquals("com.example.maps", data.first { it.getString("type") == "ust_event" }.getJSONObject("value").getString("pkg"))
        assertTrue(data.any { it.getString("type") == "installed_app" && it.getJSONObject("value").getString("package_name") == app.packageName })
        assertTrue(data.any { it.getString("type") == "charging" })
        assertEquals("00:11:22:33:44:50", data.first { it.getString("type") == "paired_device" }.getJSONObject("value").getString("address"))
        assertEquals(emptyList<Any>(), scope.ustEventsDb.all()) // sent, so no longer kept
        val user = JSONObject(gateway.file("state.json").readText()).getJSONObject("users").getJSONObject("bg@example.com")
        assertEquals(scope.store.getString("fcm_token"), user.getString("push_token")) // the push-token stand-in's token
    }

    @Test
    fun schedulerFollowsTheTogglesAndRunsOnlyForOnboardedUnpausedUsers() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        scope.featureToggles.putAll(mapOf("wakeup_mode" to "alarm_manager", "wakeup_cadence_minutes" to "5",
            "schedule_after_run" to "true"))
        val now = System.currentTimeMillis()
        BackgroundScheduler.start(scope.backgroundScheduler)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(alarm.triggerAtMs - now in 15 * 60_000L..15 * 60_000L + 5_000) // 5 minutes is below the 15 minimum
        assertFalse(BackgroundWorker(scope).canRun()) // not onboarded
        assertNull(startedService())

        onboard(gateway, "rules@example.com")
        PauseManager(scope).pauses = setOf(TimeInterval(now, now + 3_600_000))
        assertFalse(BackgroundWorker(scope).canRun())
        alarms.fireAlarm(alarm)
        settle { alarms.peekNextScheduledAlarm() != null } // schedule_after_run set the next alarm
        assertNull(startedService())

        PauseManager(scope).pauses = emptySet()
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())
        settle { startedService() != null }
        // without usage access the run posts the permission-off notification and sends the rest
        grantUsageAccess(false)
        runService(Intent(app, StudyBackgroundService::class.java))
        assertEquals(listOf(scope.appStrings.getString(StringKey.UstPermissionOffNotifTitle)),
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .map { it.extras.getString(Notification.EXTRA_TITLE) })
        assertFalse(lastUpload("rules@example.com").any { it.getString("type") == "ust_event" })
    }
}
