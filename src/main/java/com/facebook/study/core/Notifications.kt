/*
 * Posts user notifications through one path. Each show method resolves a title and message, from a
 * server error or from StringKey lookups, and hands them to showNotification. showNotification
 * posts under a throttle kept in PreferenceStore, clearing existing notifications through the
 * subclass first. Subclasses decide how clearing and display work. Notification IDs come from one
 * counter shared by every instance.
 */
package com.facebook.study.core

import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.gateway.GatewayError
import com.facebook.study.login.FeatureToggles
import com.facebook.study.login.PreferenceStore
import com.facebook.study.login.runThrottled
import java.util.concurrent.atomic.AtomicInteger

abstract class Notifications(
        val store: PreferenceStore,
        val appStrings: ValueToStringFunction,
        val featureToggles: FeatureToggles,
        val logger: BaseEventLogger
    ) {

    companion object {
        /**
         * Shared process-wide and starting at 1000; because incrementAndGet runs before use, the
         * first posted ID is 1001.
         */
        private var notificationIdCounter = AtomicInteger(1000)
    }

    /**
     * StudyActivity sets this to true when a fresh wakeup intent arrives; nothing in this class
     * resets it.
     */
    var wakeupHandled = false

    fun showEventNotification(e: GatewayError.ServerError) {
        showNotification(e.title, e.message)
    }

    fun showAppUpdateNotification() {
        showNotification(appStrings.getString(StringKey.AppUpdateNotifTitle),
                appStrings.getString(StringKey.AppUpdateNotifMsg))
    }

    fun showDisqualifiedNotification() {
        showNotification(appStrings.getString(StringKey.DisqualifiedNotifTitle),
                appStrings.getString(StringKey.DisqualifiedNotifMsg))
    }

    fun showSessionExpiredNotification() {
        showNotification(appStrings.getString(StringKey.SessionExpiredNotifTitle),
                appStrings.getString(StringKey.SessionExpiredNotifMsg))
    }

    fun showNotification(title: String, message: String) {
        postNotification(title, message)
    }

    private fun postNotification(title: String, message: String) {
        // Same notifier, title and message share one throttle key
        val key = (javaClass.name + "-" + title + "-" + message).hashCode().toString()
        runThrottled(store, key) {
            // Cleared only when a new post goes out, so a throttled repeat leaves the shown ones.
            clearNotifications()
            // Every post uses the "notifications" channel, so isSilent is false for these details.
            val details = NotificationDetails(title, message, notificationIdCounter.incrementAndGet(),
                    "notifications")
            displayNotification(details)
        }
    }

    data class NotificationDetails(
            val title: String,
            val message: String,
            val notificationId: Int,
            val channelId: String)
    {
        /**
         * True only for the exact channel id "silent_notifications".
         */
        val isSilent = channelId == "silent_notifications"
    }

    abstract fun clearNotifications()

    abstract fun displayNotification(details: NotificationDetails)
}
