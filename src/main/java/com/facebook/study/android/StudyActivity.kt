/*
 * Hosts all screens in one activity. onCreate builds the drawer layout and wires an ActivityRouter
 * to a Conductor router, a main-thread handler and a blocking progress dialog. It then picks the
 * first screen and consumes any wakeup push extras. The lifecycle callbacks fire the application's
 * triggers and log, and onDestroy releases what onCreate gave the navigator. Back, up and drawer
 * actions go through handleBack or the router, and shared services come from the application
 * through appComponent.
 */
package com.facebook.study.android

import android.app.Activity
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import com.bluelinelabs.conductor.Conductor
import com.facebook.study.R
import com.facebook.study.android.impl.ActivityRouter
import com.facebook.study.android.ui.DrawerMenu
import com.facebook.study.android.ui.StudyDrawerLayout
import com.facebook.study.android.ui.ToolbarController
import com.facebook.study.login.Screen
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Single activity hosting the app's screens.
 */
open class StudyActivity : Activity() {
    /**
     * Runs on the main dispatcher; onDestroy cancels it, so coroutines launched here stop with the
     * activity.
     */
    val scope = MainScope()

    /**
     * Read on every access; the cast throws ClassCastException if the application is not a
     * StudyApplication.
     */
    val appComponent get() = (application as StudyApplication).scope

    /**
     * Both are set in onCreate; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: ActivityRouter
    lateinit var contentView: StudyDrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.logger.createLifecycleLogger().logActivity("created")

        contentView = StudyDrawerLayout(this)
        setContentView(contentView)

        navigator = ActivityRouter(appComponent)
        navigator.handler = Handler(Looper.getMainLooper())
        // Passing savedInstanceState lets Conductor restore the backstack after recreation, which
        // the backstack check below relies on.
        navigator.host = Conductor.attachRouter(this, contentView.container, savedInstanceState)
        navigator.host?.addChangeListener(navigator)
        navigator.host?.addChangeListener(contentView)
        // A non-cancelable dialog with a white indeterminate progress bar, held by the navigator
        // until onDestroy dismisses it.
        navigator.dialog = AlertDialog.Builder(this, R.style.TranslucentDialog)
            .setView(ProgressBar(this).apply {
                isIndeterminate = true
                indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            })
            .setCancelable(false)
            .create()!!

        // Start at the splash screen unless a backstack was restored
        if (navigator.host?.let { it.backstackSize > 0 } != true) {
            // A null host also lands here, because the comparison with true fails: a fresh launch
            // with backstack size 0 shows Splash, while a restore with two screens keeps them.
            navigator.setCurrentScreen(Screen.Splash)
        }

        // Handle wakeup notifications
        val notifType = intent?.extras?.getString("notif_type")
        // Missing extras give null, so only intents that carry "wakeup" enter this block.
        if ("wakeup" == notifType) {
            val notifications = appComponent.notifications
            val timestamp = intent?.extras?.getString("action_timestamp")
            if (notifications.featureToggles.isWakeupPushNotification() && timestamp != null) {
                // A timestamp equal to the stored one is treated as already handled, so it skips
                // the flag and the event.
                val lastTimestamp = notifications.store.getString("wakeupNotifcationTimestamp")
                val isNotificationFresh = lastTimestamp != timestamp
                if (isNotificationFresh) {
                    notifications.store.setWakeupNotificationTimestamp(timestamp)
                }

                if (isNotificationFresh) {
                    notifications.store.setWakeupNotificationTimestamp(timestamp)
                    notifications.wakeupHandled = true
                    // The event detail is JSON holding the type and the timestamp, for example
                    // {"notif_type":"wakeup","timestamp":"…"}.
                    notifications.logger.createLogicLogger().apply {
                        logger.sendEvent(
                            logger.createEvent(
                                eventName, category, "FCM_notification_message_received",
                                pushTokenActivity, pushTokenActivity, JSONObject(
                                    mapOf(
                                        "notif_type" to "wakeup",
                                        "timestamp" to timestamp
                                    )
                                ).toString()
                            )
                        )
                    }
                }
            }

            // Both extras are removed whether or not the push was handled, so this intent object
            // no longer carries them.
            intent.removeExtra("action_timestamp")
            intent.removeExtra("notif_type")
        }
    }

    override fun onResume() {
        super.onResume()
        appComponent.triggers.onLoggingEnabled()
        appComponent.logger.createLifecycleLogger().logActivity("resumed")

        if (appComponent.store.isTosCurrent() && appComponent.featureToggles.isPairedDevicesProgramEnabled()) {
           // runBlocking holds the main thread until its block finishes; the block runs only when
           // the ToS is current and the paired-devices toggle is on.
           runBlocking {
               offerPairedDevicesConsent(appComponent, this@StudyActivity, navigator)
           }
        }
    }

    override fun onPause() {
        super.onPause()
        appComponent.triggers.onLoggingDisabled()
        appComponent.logger.createLifecycleLogger().logActivity("paused")
    }

    override fun onDestroy() {
        super.onDestroy()

        // The navigator outlives nothing here, but dropping these references keeps it from holding
        // the destroyed activity's router, dialog and handler; dismissing before nulling closes
        // any showing dialog.
        navigator.host = null
        navigator.dialog?.dismiss()
        navigator.dialog = null
        navigator.handler = null

        appComponent.logger.createLifecycleLogger().logActivity("destroyed")
        scope.cancel("onDestroy") // <-- cancel whole scope, not individual coroutines
    }

    override fun onBackPressed() {
        // The click is logged before handling, so it is recorded even when handleBack does
        // nothing.
        appComponent.logger.createClickLogger().apply {
            logger.sendEvent(
                logger.createDefaultEvent(
                    analyticsEventName, "action", "click",
                    "button", "back_button"
                )
            )
        }
        handleBack()
    }

    fun handleUpPressed() {
        appComponent.logger.createClickLogger().apply {
            logger.sendEvent(
                logger.createDefaultEvent(
                    analyticsEventName, "action", "click",
                    "button", "up_button"
                )
            )
        }

        if (contentView.isNavDrawerOpen) {
            contentView.closeNavDrawer()
            return
        }

        handleBack()
    }

    /**
     * The name must match a DrawerItemType constant exactly: "Pause" pushes the Pause screen and
     * returns true, while "pause" makes valueOf throw and returns false. Status resets the stack
     * to HomeOk instead of pushing.
     */
    fun navigateToSection(name: String): Boolean {
        try {
            val itemType = DrawerMenu.DrawerItemType.valueOf(name)
            when (itemType) {
                DrawerMenu.DrawerItemType.Status -> navigator.resetToScreen(Screen.HomeOk)
                DrawerMenu.DrawerItemType.Pause -> navigator.pushScreen(Screen.Pause)
                DrawerMenu.DrawerItemType.Tos -> navigator.pushScreen(Screen.DataCollection)
                DrawerMenu.DrawerItemType.DownYourInfo ->
                    navigator.loadUrl(appComponent.config.viewpointsDownYourInfoUrl)
                DrawerMenu.DrawerItemType.Rate ->
                    navigator.openPackage(appComponent.config.packageName)
                DrawerMenu.DrawerItemType.Help ->
                    navigator.loadUrl(appComponent.config.helpCenterUrl)
            }
            return true
        } catch (e: IllegalArgumentException) {
            return false
        }

    }

    private fun handleBack() {
        // An open drawer takes priority and only closes. A Cross up button ends the whole task.
        // Otherwise the default back runs only when navigator.handleBack() returns false.
        if (contentView.isNavDrawerOpen) {
            contentView.closeNavDrawer()
        } else if (contentView.upButtonType === ToolbarController.UpButtonType.Cross) {
            finishAndRemoveTask()
        } else if (!navigator.handleBack()) {
            super.onBackPressed()
        }
    }
}
