/*
 * Robolectric tests of the login path: Welcome1's links and button, address entry on LoginEmail,
 * code entry on LoginCode, and the screen an already logged-in or onboarded user starts on.
 * Private helpers read what GatewayStandIn keeps (its state.json and the codes it mails) to check
 * installations, sessions and attestations. Analytics events are checked by parsing PigeonUploader
 * log lines as JSON. sendAddress and submitCode chain the screens in the order the app needs,
 * waiting on each screen or button before acting.
 */
package com.facebook.study

import android.content.Intent
import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.study.android.StudyActivity
import com.facebook.study.login.Screen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/**
 * Welcome1, LoginEmail and LoginCode against the gateway stand-in, the side services
 * login reaches, and where an onboarded user starts.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn()
    }

    /**
     * Formats a string resource with arguments, for texts such as the continue-as button.
     */
    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Re-reads the whole file on every call, so each check sees the server's latest writes.
     */
    private fun state() = JSONObject(gateway.file("state.json").readText())

    /** Full names of the analytics events that reached the platform log. */
    private fun events() = ShadowLog.getLogsForTag("PigeonUploader")
        .map { JSONObject(it.msg).getJSONObject("extra").getString("mint_full_event_name") }

    /**
     * codeFor throws until the server has mailed a code for the address. runCatching turns that
     * into a condition settle can wait on.
     */
    private fun mailedCode(email: String): String {
        settle { runCatching { gateway.codeFor(email) }.isSuccess }
        return gateway.codeFor(email)
    }

    /** Welcome1's button, then [email] typed into LoginEmail and sent: LoginCode shows. */
    private fun StudyActivity.sendAddress(email: String): StudyActivity {
        waitFor(Screen.Welcome1).view<Button>(R.id.welcomeAcceptBtn).performClick()
        waitFor(Screen.LoginEmail).view<EditText>(R.id.loginInputET).setText(email)
        view<Button>(R.id.loginConfirmBtn).performClick()
        return waitFor(Screen.LoginCode)
    }

    /**
     * Confirm is enabled only once the typed code is accepted, so this waits for that before
     * clicking.
     */
    private fun StudyActivity.submitCode(code: String) {
        view<EditText>(R.id.loginInputET).setText(code)
        settle { view<Button>(R.id.loginConfirmBtn).isEnabled }
        view<Button>(R.id.loginConfirmBtn).performClick()
    }

    @Test
    fun welcomeLinksOpenUrlsAndButtonGoesToLoginEmail() {
        val activity = launch().get().waitFor(Screen.Welcome1)
        val terms = activity.view<TextView>(R.id.welcomeTermsAndPolicy)
        val text = terms.text as Spanned
        // Each span's onClick starts one ACTION_VIEW intent. Pairing the span's covered text with
        // that intent's address builds a map from link text to URL.
        val opened = text.getSpans(0, text.length, ClickableSpan::class.java).associate { span ->
            span.onClick(terms)
            // Lets the start reach the shadow before nextStartedActivity reads and removes it.
            settle()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            text.substring(text.getSpanStart(span), text.getSpanEnd(span)) to intent.dataString
        }
        assertEquals(mapOf(string(R.string.welcome1FooterTextClick1) to scope.config.tosUrl,
            string(R.string.welcome1FooterTextClick2) to scope.config.privacyPolicyUrl), opened)

        assertEquals(string(R.string.welcomeBtn), activity.text(R.id.welcomeAcceptBtn))
        activity.view<Button>(R.id.welcomeAcceptBtn).performClick()
        activity.waitFor(Screen.LoginEmail)
    }

    @Test
    fun loggedInUserContinuesAsNameOrAddressToTerms() {
        logIn(gateway, "ta.as@example.com")
        scope.store.putString("userFirstName", "Ana")
        launch().get().waitFor(Screen.Welcome1).apply {
            // A stored first name fills the continue-as button.
            assertEquals(string(R.string.welcome1AsBtn, "Ana"), text(R.id.welcomeAcceptBtn))
            finish()
        }
        // With a blank first name, the button falls back to the email.
        scope.store.putString("userFirstName", " ")
        val activity = launch().get().waitFor(Screen.Welcome1)
        assertEquals(string(R.string.welcome1AsBtn, "ta.as@example.com"), activity.text(R.id.welcomeAcceptBtn))
        activity.view<Button>(R.id.welcomeAcceptBtn).performClick()
        // An already logged-in user skips login and goes straight to Tos1.
        activity.waitFor(Screen.Tos1)
    }

    @Test
    fun addressRegistersInstallationAndShowsLoginCode() {
        val activity = launch().get().waitFor(Screen.Welcome1)
        activity.view<Button>(R.id.welcomeAcceptBtn).performClick()
        val input = activity.waitFor(Screen.LoginEmail).view<EditText>(R.id.loginInputET)
        val button = activity.view<Button>(R.id.loginConfirmBtn)
        // Each invalid address must leave confirm disabled. The address is passed as the assertion
        // message, so a failure names it.
        for (bad in listOf("", "ta.address", "ta.address@example", "ta address@example.com", "@example.com", "a@b@example.com")) {
            input.setText(bad)
            assertFalse(bad, button.isEnabled)
        }
        // Surrounding spaces are accepted, and the address stored below has none.
        input.setText(" ta.address@example.com ")
        assertTrue(button.isEnabled)
        button.performClick()
        activity.waitFor(Screen.LoginCode)
        assertEquals(InputType.TYPE_CLASS_TEXT, activity.view<EditText>(R.id.loginInputET).inputType and InputType.TYPE_MASK_CLASS) // keyboard types text
        assertEquals("ta.address@example.com", scope.store.getString("userEmail"))
        assertTrue(activity.text(R.id.loginTextTV).contains("ta.address@example.com"))
        // Waits until the server has mailed a code before reading its state.
        mailedCode("ta.address@example.com")
        // The installation is looked up under the id the app stored.
        val installation = state().getJSONObject("installations").getJSONObject(scope.store.getString("installationId"))
        assertEquals(app.packageName, installation.getString("app_package_name"))
    }

    @Test
    fun codeFromMailLogsInAndShowsTerms() {
        val activity = launch().get().sendAddress("ta.code@example.com")
        activity.submitCode(mailedCode("ta.code@example.com"))
        activity.waitFor(Screen.Tos1)
        // The server's sessions map the app's stored token to the address.
        assertEquals("ta.code@example.com", state().getJSONObject("sessions").getString(scope.store.getString("sessionToken")))
        assertTrue(scope.store.isLoggedIn())
        // No install referrer check while the server's switch has not been fetched.
        assertFalse(events().any { it.endsWith("_installation_update") })
    }

    @Test
    fun wrongCodeShowsErrorAndStays() {
        val activity = launch().get().sendAddress("ta.wrong@example.com")
        mailedCode("ta.wrong@example.com")
        activity.submitCode("wrong")
        // The lambda re-reads the latest dialog on each call, since the dialog may not exist yet.
        val message = { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(R.id.customAlertMsg) }
        settle { message() != null }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(string(R.string.loginCodeError), message()!!.text.toString())
        // The app stays on LoginCode, and the user is not logged in.
        assertEquals(Screen.LoginCode, activity.top)
        assertFalse(scope.store.isLoggedIn())
    }

    @Test
    fun loginReachesSignInInstallReferrerAndAttestation() {
        // The switch as a session before this one fetched it from the server.
        scope.featureToggles.putAll(mapOf("login_feature_toglle_pulling_enable" to "true"))
        val activity = launch().get().waitFor(Screen.Welcome1)
        // Sign-in stand-in: no account, so the user stays logged out on Welcome1.
        assertTrue(events().containsAll(listOf("logic_started_login_with_sso", "logic_finished_login_with_sso")))
        assertFalse("logic_succeeded_login_with_sso" in events())

        activity.sendAddress("ta.services@example.com").submitCode(mailedCode("ta.services@example.com"))
        activity.waitFor(Screen.Tos1)
        // No store to ask under Robolectric: the real client's failure is logged and the check fails.
        assertTrue(events().indexOf("logic_error_exception") in 0 until events().indexOf("logic_failed_installation_update"))
        assertTrue(scope.store.isLoggedIn())

        val attestations = { state().getJSONObject("users").getJSONObject("ta.services@example.com").getJSONArray("attestations") }
        // Waits until the server holds exactly one attestation for the user.
        settle { attestations().length() == 1 }
        assertTrue(attestations().getJSONObject(0).getString("response").isNotEmpty())
        assertTrue("logic_response_ready_safetynet" in events())
    }

    @Test
    fun onboardedUserStartsOnHomeByUsageAccess() {
        onboard(gateway, "ta.home@example.com")
        // Without usage access, home opens as the permission error screen, alone on the stack.
        grantUsageAccess(false)
        launch().get().waitFor(Screen.HomePermissionError).apply {
            assertEquals(listOf(Screen.HomePermissionError), navigator.screenStack)
            finish()
        }
        grantUsageAccess()
        // After access is granted, a new launch starts on HomeOk.
        assertEquals(listOf(Screen.HomeOk), launch().get().waitFor(Screen.HomeOk).navigator.screenStack)
    }
}
