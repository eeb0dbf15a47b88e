/*
 * Robolectric tests of the app's notifications, the wake-up push and analytics logging.
 * Notifications are read back from the NotificationManager shadow. The once-a-day rule is checked
 * by moving recent times stored in the study preferences back a day instead of waiting one.
 * Analytics events are parsed from PigeonUploader log lines and compared by mint_full_event_name;
 * the activity controller's pause and resume switch that logging off and on.
 */
package com.facebook.study

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.facebook.study.android.StudyActivity
import com.facebook.study.core.StringKey.*
import com.facebook.study.login.Screen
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NotificationsAnalyticsTest {
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn()
    }

    /** mint_full_event_name of every event the analytics client stand-in handed to PigeonUploader. */
    private fun uploadedEvents() = ShadowLog.getLogsForTag("PigeonUploader")
        .map { JSONObject(it.msg).getJSONObject("extra").getString("mint_full_event_name") }

    @Test
    fun notificationClearsEarlierOnesAndRepeatsAtMostOnceADay() {
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Defined as a local function so the titles are read fresh after each step.
        fun titles() = manager.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }
        val notifications = scope.notifications
        notifications.showAppUpdateNotification()
        assertEquals(listOf(scope.appStrings.getString(AppUpdateNotifTitle)), titles())
        // One channel, with id notifications, exists after the first post.
        assertEquals(listOf("notifications"), manager.notificationChannels.map { (it as NotificationChannel).id })
        notifications.showDisqualifiedNotification()
        // The new notification replaces the earlier one rather than adding a second.
        assertEquals(listOf(scope.appStrings.getString(DisqualifiedNotifTitle)), titles())
        notifications.showAppUpdateNotification() // same day: no repeat, the shown one stays
        assertEquals(listOf(scope.appStrings.getString(DisqualifiedNotifTitle)), titles())

        // a day passes: move every time stored in the last minute back by a day
        val prefs = app.getSharedPreferences("study", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        // Any string value that parses as a time within the last 60 000 ms is treated as stored
        // just now and moved back 86 400 000 ms; other values stay. For example, now - 5 000
        // becomes now - 86 405 000.
        prefs.all.forEach { (key, value) ->
            (value as? String)?.toLongOrNull()?.takeIf { it in now - 60_000..now }
                ?.let { prefs.edit().putString(key, (it - 86_400_000).toString()).commit() }
        }
        // With the last-shown time a day old, the update notification shows again and replaces the
        // disqualified one.
        notifications.showAppUpdateNotification()
        assertEquals(listOf(scope.appStrings.getString(AppUpdateNotifTitle)), titles())
    }

    @Test
    fun wakeUpPushIsHandledOncePerTimestamp() {
        onboard(gateway, "wake@example.com")
        grantUsageAccess()
        gateway.setToggle("wakeup_push_notification", "true")
        // The toggle is set on the server, then fetched and stored as a background run stores it.
        scope.featureToggles.putAll(scope.gateway.fetchFeatureToggles().execute()) // as a background run does
        // Each call builds and sets up a new activity from an intent that carries the push extras.
        fun push() = Robolectric.buildActivity(StudyActivity::class.java, Intent(app, StudyActivity::class.java)
            .putExtra("notif_type", "wakeup").putExtra("action_timestamp", "1700000000000"))
            .setup().get().waitFor(Screen.HomeOk)

        val activity = push()
        settle { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(scope.appStrings.getString(HomeOkPushWakeupAlertTitle),
            ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.customAlertTitle).text.toString())
        // The handled push's timestamp is stored under wakeupNotifcationTimestamp.
        assertEquals("1700000000000", scope.store.getString("wakeupNotifcationTimestamp"))
        // Both push extras are removed from the intent once the push is handled.
        assertFalse(activity.intent.hasExtra("notif_type") || activity.intent.hasExtra("action_timestamp"))

        // Reset so that a null latest dialog below means the second push showed none.
        ShadowAlertDialog.reset()
        push() // the same push again
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun eventsReachTheClientOnlyWhileLoggingIsOn() {
        val controller = launch()
        val activity = controller.get().waitFor(Screen.Welcome1)
        activity.view<Button>(R.id.welcomeAcceptBtn).performClick()
        activity.waitFor(Screen.LoginEmail)
        assertTrue(uploadedEvents().containsAll(listOf("lifecycle_resumed_activity", // lifecycle, logic, click
            "logic_started_login_with_sso", "welcome1_click_welcome1_btn", "lifecycle_enter_screen")))

        controller.pause() // switches logging off
        ShadowLog.clear()
        activity.onBackPressed()
        activity.waitFor(Screen.Welcome1)
        // While paused, navigating back uploads no events.
        assertEquals(emptyList<String>(), uploadedEvents())

        controller.resume()
        activity.view<Button>(R.id.welcomeAcceptBtn).performClick()
        // After resume, the first two events are the resume and the click, in that order.
        assertEquals(listOf("lifecycle_resumed_activity", "welcome1_click_welcome1_btn"), uploadedEvents().take(2))
    }
}
