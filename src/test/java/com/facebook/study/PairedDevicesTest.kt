/*
 * Robolectric tests of the paired-devices program: consent, sending paired-device data, the done
 * screen, denial, and the alerts shown when collecting fails. consent builds an onboarded user
 * with paired devices and stored toggles, then pauses and resumes the activity until
 * PairedDevicesConsent shows. Each outcome is checked on both sides: program() reads the app's
 * stored status, and serverStatus reads the server's state.json. GatewayFront is a local
 * HttpServer that points the study.gateway property at itself. It can pass calls through, drop
 * them, or answer 500, and is chained inside GatewayStandIn's rule.
 */
package com.facebook.study

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.facebook.study.android.StudyActivity
import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.Screen
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL

/**
 * An onboarded user on home who comes back to the app: onResume loads the study, whose
 * paired-devices program is registered, and opens the consent.
 */
private fun consent(gateway: GatewayStandIn, email: String): StudyActivity {
    onboard(gateway, email)
    grantUsageAccess()
    pairDevices()
    // the server's toggles, stored as BackgroundWorker.run stores them (the foreground never fetches them)
    scope.featureToggles.putAll(scope.gateway.fetchFeatureToggles().execute())
    val controller: ActivityController<StudyActivity> = launch()
    controller.get().waitFor(Screen.HomeOk)
    // The first launch only reaches home; the pause and resume that follow open the consent.
    controller.pause().resume()
    return controller.get().waitFor(Screen.PairedDevicesConsent)
}

private fun program() = scope.oneTimePrograms.loadProgram(DeviceSetting.PairedDevices).currentStatus

/**
 * Reads users.<email>.programs.paired_devices.current_status, a lowercase word such as registered
 * or completed.
 */
private fun serverStatus(gateway: GatewayStandIn, email: String) = JSONObject(gateway.file("state.json").readText())
    .getJSONObject("users").getJSONObject(email).getJSONObject("programs").getJSONObject("paired_devices")
    .getString("current_status")

/** The shown alert titled [title], once it shows; [after] is an alert it must not be. */
private fun StudyActivity.alert(title: Int, after: AlertDialog? = null): AlertDialog {
    // Takes the newest matching dialog and skips after, so a second alert with the same title is
    // not mistaken for the first.
    fun find() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
        it !== after && it.isShowing && it.findViewById<TextView>(R.id.customAlertTitle)?.text == getString(title)
    }
    settle { find() != null }
    return find()!!
}

/** Clicks this view and returns the activity the app started. */
private fun View.opened(a: StudyActivity): Intent {
    // Each call consumes one started intent from the shadow.
    performClick()
    settle { shadowOf(a).peekNextStartedActivity() != null }
    return shadowOf(a).nextStartedActivity
}

private fun AlertDialog.click(id: Int) = findViewById<View>(id).performClick()

@RunWith(RobolectricTestRunner::class)
class PairedDevicesTest {
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn()
    }

    @Test
    fun allowSendsPairedDevices() {
        val a = consent(gateway, "paired@example.com")
        a.view<View>(R.id.pairedDevicesConsentAllowBtn).performClick()
        a.waitFor(Screen.PairedDevicesDone)
        // device_data.jsonl holds one JSON upload per line. This keeps the user's lines, flattens
        // their data arrays, and keeps the value of each paired_device entry.
        val sent = gateway.file("device_data.jsonl").readLines().map(::JSONObject)
            .filter { it.getString("email") == "paired@example.com" }
            .flatMap { line -> line.getJSONArray("data").let { d -> (0 until d.length()).map(d::getJSONObject) } }
            .filter { it.getString("type") == "paired_device" }.map { it.getJSONObject("value") }
        assertEquals(setOf("Watch", "Headset"), sent.map { it.getString("name") }.toSet())
        assertEquals(0x0704, sent.first { it.getString("name") == "Watch" }.getInt("device_class"))
        // Both the server and the app record the program as completed.
        assertEquals("completed", serverStatus(gateway, "paired@example.com"))
        assertEquals(RegistrationStatus.Completed, program())

        // the button opens the companion app: its store page, or the app once it is installed
        val companion = scope.config.viewpointsPackageName
        val button = a.view<View>(R.id.pairedDevicesGoToVpBtn)
        // Before the companion app is installed, the button opens its store page.
        assertEquals("https://play.google.com/store/apps/details?id=$companion", button.opened(a).dataString)
        val main = ComponentName(companion, "$companion.Main")
        // Registering a launcher activity for the package makes the companion app look installed,
        // so the next click starts it by component.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        assertEquals(main, button.opened(a).component)
        // the link opens the data collection screen, which now shows the program's block
        val footer = a.view<TextView>(R.id.pairedDevicesDoneFooter)
        (footer.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(footer) }
        a.waitFor(Screen.DataCollection)
        assertEquals(View.VISIBLE, a.view<View>(R.id.pairedDevicesContent).visibility)
        a.onBackPressed()
        a.waitFor(Screen.PairedDevicesDone)
        // the cross ends the task
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun denyAsksFirst() {
        val a = consent(gateway, "deny@example.com")
        a.view<View>(R.id.pairedDevicesConsentDenyBtn).performClick()
        val first = a.alert(R.string.pairedDevicesDenyAlertTitle)
        // The negative button cancels: the consent stays, and both sides keep the status
        // registered.
        first.click(R.id.customAlertNegativeBtn)
        settle()
        assertEquals(Screen.PairedDevicesConsent, a.top)
        assertEquals(RegistrationStatus.Registered, program())
        assertEquals("registered", serverStatus(gateway, "deny@example.com"))

        a.view<View>(R.id.pairedDevicesConsentDenyBtn).performClick()
        // The second alert must be a new dialog, not first. Its positive button denies the program
        // and returns to home.
        a.alert(R.string.pairedDevicesDenyAlertTitle, first).click(R.id.customAlertPositiveBtn)
        a.waitFor(Screen.HomeOk)
        assertEquals(RegistrationStatus.Disallowed, program())
        assertEquals("disallowed", serverStatus(gateway, "deny@example.com"))
    }
}

/**
 * Stands between the app and the gateway stand-in: passes every call through, or, as [mode] says,
 * drops the connection ("down", an unreachable server) or answers HTTP 500 ("fail").
 */
private class GatewayFront : ExternalResource() {
    @Volatile var mode = ""
    private lateinit var server: HttpServer

    /**
     * Reads the current study.gateway before replacing it, so this rule must start after
     * GatewayStandIn; the RuleChain below keeps that order.
     */
    override fun before() {
        val target = System.getProperty("study.gateway").trimEnd('/')
        // Port 0 lets the system pick a free port, read back later from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // In down mode the exchange is closed with no response, so the client sees a dropped
        // connection. Otherwise forward runs, and use closes the exchange afterwards.
        server.createContext("/") { ex -> if (mode == "down") ex.close() else ex.use { forward(it, target) } }
        server.start()
        System.setProperty("study.gateway", "http://127.0.0.1:${server.address.port}/")
    }

    override fun after() = server.stop(0)

    private fun forward(ex: HttpExchange, target: String) {
        // The request body is read before the mode is checked, so it is consumed in fail mode too.
        val body = ex.requestBody.readBytes()
        val (code, answer) = if (mode == "fail") 500 to """{"error":{"code":"internal"}}""".toByteArray() else {
            val c = URL(target + ex.requestURI).openConnection() as HttpURLConnection
            c.requestMethod = ex.requestMethod
            // Only these four headers are copied to the upstream call.
            listOf("X-Installation-Id", "Authorization", "Content-Type", "User-Agent").forEach { h ->
                ex.requestHeaders.getFirst(h)?.let { c.setRequestProperty(h, it) }
            }
            // doOutput is set only when there is a body, so bodiless requests keep their method.
            if (body.isNotEmpty()) c.apply { doOutput = true }.outputStream.use { it.write(body) }
            // For error statuses the body is on errorStream; otherwise that is null and
            // inputStream is read. The upstream status code is passed on unchanged.
            c.responseCode to ((c.errorStream ?: c.inputStream).use { it.readBytes() })
        }
        // The content length is the exact byte count written next.
        ex.sendResponseHeaders(code, answer.size.toLong())
        ex.responseBody.write(answer)
    }
}

@RunWith(RobolectricTestRunner::class)
class PairedDevicesAlertsTest {
    companion object {
        private val gateway = GatewayStandIn()
        private val front = GatewayFront()
        /**
         * gateway starts first and stops last, so front reads the gateway's address when it
         * starts.
         */
        @get:ClassRule @JvmStatic val servers: RuleChain = RuleChain.outerRule(gateway).around(front)
    }

    /** Collecting fails as [mode] says; the alert titled [title] offers retry, which collects again, and cancel. */
    private fun alertRetriesAndCancels(email: String, mode: String, title: Int) {
        val a = consent(gateway, email)
        // The mode is set only after consent, so setup calls pass through and only collecting
        // after the allow click fails.
        front.mode = mode
        a.view<View>(R.id.pairedDevicesConsentAllowBtn).performClick()
        val first = a.alert(title)
        // Retry collects again and fails the same way, which brings a second alert with the same
        // title.
        first.click(R.id.customAlertPositiveBtn)
        a.alert(title, first).click(R.id.customAlertNegativeBtn)
        a.waitFor(Screen.HomeOk)
        // The mode is reset so later calls pass through again.
        front.mode = ""
        // After cancel, the app's status is NotAvailable while the server still says registered.
        assertEquals(RegistrationStatus.NotAvailable, program())
        assertEquals("registered", serverStatus(gateway, email))
    }

    @Test
    fun noInternetAlert() = alertRetriesAndCancels("offline@example.com", "down", R.string.PairedDevicesNoInternetAlertTitle)

    @Test
    fun failedAlert() = alertRetriesAndCancels("failed@example.com", "fail", R.string.PairedDevicesFailedAlertTitle)
}
