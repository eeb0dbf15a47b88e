/*
 * Robolectric tests of how the app reacts to error answers from the server: the dialog it shows,
 * the notification it posts and where navigation goes. Each class owns a GatewayStandIn rule
 * started with options (a server error's text, a disqualified address, a minimum version, allowed
 * countries, no SIM), so the server answers that way. Shared helpers read the latest alert's title
 * and message and the titles of posted notifications, and submitEmail drives Welcome1 and
 * LoginEmail to send an address. One test calls ErrorHandler directly to check what a force-update
 * leaves stored.
 */
package com.facebook.study

import android.app.Notification
import android.app.NotificationManager
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.study.android.StudyActivity
import com.facebook.study.core.StringKey
import com.facebook.study.core.StringKey.*
import com.facebook.study.gateway.GatewayError
import com.facebook.study.login.Screen
import com.facebook.study.session.ErrorHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// Server answers that ErrorHandler handles, each from the stand-in's own state or options.

private fun str(key: StringKey) = scope.appStrings.getString(key)

/**
 * Returns an empty list while no alert has shown, so settle can wait on isNotEmpty. Title comes
 * first, then message, and missing views are skipped.
 */
private fun dialogTexts(): List<String> = ShadowAlertDialog.getLatestAlertDialog()?.let { d ->
    listOf(R.id.customAlertTitle, R.id.customAlertMsg).mapNotNull { d.findViewById<TextView>(it)?.text?.toString() }
} ?: emptyList()

/**
 * Reads the title extra of every notification the NotificationManager shadow holds.
 */
private fun notificationTitles() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    .map { it.extras.getString(Notification.EXTRA_TITLE) }

/** Welcome1 -> LoginEmail, types [email] and submits it, which registers the installation. */
private fun submitEmail(activity: StudyActivity, email: String): StudyActivity = activity.apply {
    waitFor(Screen.Welcome1).view<Button>(R.id.welcomeAcceptBtn).performClick()
    waitFor(Screen.LoginEmail).view<EditText>(R.id.loginInputET).setText(email)
    view<Button>(R.id.loginConfirmBtn).performClick()
}

@RunWith(RobolectricTestRunner::class)
class ErrorsTest {
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn("--server-error-title", "Closed",
            "--server-error-message", "No study today", "--disqualify", "out@example.com")
    }

    @Test
    fun serverErrorShowsItsDialogAndNotificationAndDismissResets() {
        onboard(gateway, "error@example.com")
        val activity = launch().get()
        // The server error arrives at launch; this waits for its dialog.
        settle { dialogTexts().isNotEmpty() }
        assertEquals(listOf("Closed", "No study today"), dialogTexts())
        assertEquals(listOf("Closed"), notificationTitles())
        // The dialog's positive button ends in the activity finishing.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<Button>(R.id.customAlertPositiveBtn).performClick()
        settle { activity.isFinishing }
    }

    @Test
    fun expiredSessionGoesToWelcomeThenDisqualifiedAccountGetsItsScreen() {
        onboard(gateway, "expired@example.com")
        scope.store.putString("sessionToken", "0ld") // a session the server does not know (any more)
        val activity = launch().get().waitFor(Screen.Welcome1)
        settle { dialogTexts().isNotEmpty() }
        // The unknown session logs the user out, and the app lands on Welcome1.
        assertFalse(scope.store.isLoggedIn())
        assertEquals(listOf(str(SessionExpiredPopupTitle), str(SessionExpiredPopupMsg)), dialogTexts())
        assertEquals(listOf(str(SessionExpiredNotifTitle)), notificationTitles())

        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // Logging in as the disqualified address leads to its error screen and its own
        // notification.
        submitEmail(activity, "out@example.com").waitFor(Screen.DisqualifiedError)
        assertEquals(listOf(str(DisqualifiedNotifTitle)), notificationTitles())
        val help = activity.view<TextView>(R.id.statusText2)
        (help.text as Spanned).getSpans(0, help.length(), ClickableSpan::class.java).single().onClick(help)
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(scope.config.helpCenterUrl, shadowOf(activity).nextStartedActivity.dataString)
    }
}

@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    companion object {
        /**
         * The server requires at least version 2, and this test expects the installed app to fall
         * below that.
         */
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn("--min-version", "2")
    }

    @Test
    fun tooOldAppGetsForceUpdateScreenWhoseButtonOpensTheStorePage() {
        val activity = submitEmail(launch().get(), "old@example.com").waitFor(Screen.ForceUpdateError)
        assertEquals(listOf(str(AppUpdateNotifTitle)), notificationTitles())
        activity.view<Button>(R.id.statusFooterBtn).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        // The store page address ends with id= followed by the package name.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("id=" + app.packageName))
    }

    @Test
    fun forceUpdateErrorKeepsTheSession() {
        scope.store.putString("sessionToken", "kept")
        // Called directly, with no login flow before it.
        ErrorHandler(scope).handle(GatewayError.ForceUpdateError)
        assertEquals("kept", scope.store.getString("sessionToken"))
        assertEquals(listOf(str(AppUpdateNotifTitle)), notificationTitles())
    }
}

@RunWith(RobolectricTestRunner::class)
class SimCountryTest {
    companion object {
        /**
         * Only us is an allowed country, and --no-sim makes even an allowed country end in the
         * no-SIM error.
         */
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn("--countries", "us", "--no-sim")
    }

    @Test
    fun otherCountryAndMissingSimShowTheirDialogs() {
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // fr fails the country check; us passes it and then meets the no-SIM error.
        for ((country, title, message) in listOf(Triple("fr", InvalidCountryErrorTitle, InvalidCountryErrorMsg),
                Triple("us", NoSimErrorTitle, NoSimErrorMsg))) {
            telephony.setSimCountryIso(country)
            // Reset so the latest dialog belongs to this round, not to the previous country.
            ShadowAlertDialog.reset()
            submitEmail(launch().get(), "sim-$country@example.com")
            settle { dialogTexts().isNotEmpty() }
            assertEquals(listOf(str(title), str(message)), dialogTexts())
        }
    }
}
