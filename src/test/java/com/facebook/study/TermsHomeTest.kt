/*
 * Robolectric tests that set up a user through the shared helpers, launch StudyActivity, and then
 * tap views and links. They check the navigator's screen stack, the intents the app starts and
 * what the gateway server stored. click taps a view and waits until the named screen is on top,
 * clickLink taps a span inside a text view, and opened waits for the next started activity and
 * takes it. One GatewayStandIn serves all of TermsHomeTest, so each test uses its own email;
 * HomeNetworkErrorTest instead points the app at a freed port.
 */
package com.facebook.study

import android.app.NotificationManager

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.facebook.study.android.StudyActivity
import com.facebook.study.duration.hours
import com.facebook.study.login.DeviceSetting
import com.facebook.study.login.PauseManager
import com.facebook.study.login.RegistrationStatus
import com.facebook.study.login.Screen
import com.facebook.study.login.TimeInterval
import java.net.ServerSocket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Action string of the system's usage-access settings screen; tests compare the started intent's
 * action, not its data, with it.
 */
private const val USAGE_ACCESS = "android.settings.USAGE_ACCESS_SETTINGS"

/** The server's toggles stored as BackgroundWorker.run stores them (the foreground never fetches them). */
private fun fetchToggles() = scope.featureToggles.putAll(scope.gateway.fetchFeatureToggles().execute())

/**
 * Accepts Welcome1 and then Tos1 to Tos4, each click waiting for its screen, so the chain ends
 * with Permission on top or fails in settle.
 */
private fun StudyActivity.toPermission() = click(R.id.welcomeAcceptBtn, Screen.Tos1).click(R.id.tos1AcceptBtn, Screen.Tos2)
    .click(R.id.tos2AcceptBtn, Screen.Tos3).click(R.id.tos3AcceptBtn, Screen.Tos4).click(R.id.tos4AcceptBtn, Screen.Permission)

/**
 * Returns the activity for chaining; waitFor throws AssertionError if next is not last on the
 * stack within settle's ten-second default.
 */
private fun StudyActivity.click(id: Int, next: Screen) = apply { view<View>(id).performClick(); waitFor(next) }

/** Clicks the link labelled [label] in the text view [id]. */
private fun StudyActivity.clickLink(id: Int, label: Int) = apply {
    val tv = view<TextView>(id)
    val text = tv.text as Spanned
    // Tells links apart by the text each span covers; first throws when no span matches the label,
    // and the cast fails on unspanned text.
    text.getSpans(0, text.length, ClickableSpan::class.java)
        .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == getString(label) }.onClick(tv)
}

/** The next activity the app started (a URL, an app or settings). */
private fun StudyActivity.opened(): Intent {
    settle { shadowOf(this).peekNextStartedActivity() != null }
    // Takes the intent off Robolectric's queue, unlike the peek above, so the next call waits for
    // a later start.
    return shadowOf(this).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class TermsHomeTest {
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn()
    }

    @Test
    fun termsWalkThroughToPermission() {
        // Logged in but without accepted terms, so the launch must stop on Welcome1.
        logIn(gateway, "terms@example.com")
        val a = launch().get().waitFor(Screen.Welcome1).click(R.id.welcomeAcceptBtn, Screen.Tos1)
            .click(R.id.tos1AcceptBtn, Screen.Tos2)
        val config = scope.config
        assertEquals(config.fbCompanyProductsUrl, a.clickLink(R.id.tos2Bullet2, R.string.tos2Bullet2Click).opened().dataString)
        assertEquals(config.helpCenterUrl, a.clickLink(R.id.tos2Bullet5, R.string.tos2Bullet5Link).opened().dataString)
        a.click(R.id.tos2AcceptBtn, Screen.Tos3)
        // Hidden for a user with no earlier signed terms; outdatedTermsAskAgain checks that it
        // shows.
        assertEquals(View.GONE, a.view<View>(R.id.tos3RetosCard).visibility)
        assertEquals(config.helpCenterUrl, a.clickLink(R.id.tos3Text3, R.string.tos3Text3Link).opened().dataString)
        a.clickLink(R.id.tos3LearnMoreFooter, R.string.tos3LearnMore).waitFor(Screen.LearnMore)
        // Back pops LearnMore, and Deny on Tos3 returns to Tos2, so neither leaves an extra entry
        // in the stack asserted below.
        a.onBackPressed()
        a.waitFor(Screen.Tos3).click(R.id.tos3DenyBtn, Screen.Tos2).click(R.id.tos2AcceptBtn, Screen.Tos3)
            .click(R.id.tos3AcceptBtn, Screen.Tos4)
        assertEquals(config.viewpointsAppUrl, a.clickLink(R.id.tos4Bullet5, R.string.tos4Bullet5MetaViewpoints).opened().dataString)
        assertEquals(config.helpCenterUrl, a.clickLink(R.id.tos4Bullet5, R.string.tos4Bullet5HelpCenterLink).opened().dataString)
        a.click(R.id.tos4AcceptBtn, Screen.Permission)
        assertEquals(listOf(Screen.Welcome1, Screen.Tos1, Screen.Tos2, Screen.Tos3, Screen.Tos4, Screen.Permission),
            a.navigator.screenStack)
    }

    @Test
    fun permissionAcceptsTermsAndLandsHome() {
        logIn(gateway, "permission@example.com")
        // Access refused, so the permission button ends on HomePermissionError and opens settings.
        grantUsageAccess(false)
        val first = launch()
        val a = first.get().waitFor(Screen.Welcome1).toPermission()
        assertEquals(USAGE_ACCESS, a.click(R.id.permissionBtn, Screen.HomePermissionError).opened().action)
        // Pressing the permission button already sent the terms to the server and stored them
        // locally, before any access was granted.
        assertEquals(2, tosOnServer("permission@example.com"))
        assertEquals(scope.config.tosVersion, scope.store.getTosVersion())
        // access granted in the settings: the shown home screen follows
        grantUsageAccess()
        a.waitFor(Screen.HomeOk)
        // A fresh launch after the first activity is destroyed must open HomeOk as its only
        // screen.
        first.pause().stop().destroy()
        assertEquals(listOf(Screen.HomeOk), launch().get().waitFor(Screen.HomeOk).navigator.screenStack)
    }

    @Test
    fun homeOkLinks() {
        onboard(gateway, "home@example.com")
        grantUsageAccess()
        fetchToggles()
        val a = launch().get().waitFor(Screen.HomeOk)
        // the companion app is not installed: its store page opens
        assertEquals(true, a.clickLink(R.id.statusFooterText2, R.string.statusFooterTextClick1).opened().dataString!!
            .endsWith("?id=" + scope.config.viewpointsPackageName))
        assertEquals(scope.config.helpCenterUrl, a.clickLink(R.id.statusFooterText2, R.string.statusFooterTextClick2).opened().dataString)
        a.clickLink(R.id.statusText2, R.string.homeOkText2Click).waitFor(Screen.Pause)
    }

    @Test
    fun homeScreenChosenFromState() {
        onboard(gateway, "state@example.com")
        grantUsageAccess(false)
        val a = launch().get().waitFor(Screen.HomePermissionError)
        // The footer button opens settings yet leaves HomePermissionError on top, so this waitFor
        // holds at once.
        assertEquals(USAGE_ACCESS, a.click(R.id.statusFooterBtn, Screen.HomePermissionError).opened().action)
        grantUsageAccess()
        a.waitFor(Screen.HomeOk)
        // A one-hour pause from now, set through a fresh PauseManager; the shown screen changes
        // without a relaunch.
        PauseManager(scope).pauses = setOf(TimeInterval(scope.clock.now(), hours(1)))
        a.waitFor(Screen.HomePaused)
        PauseManager(scope).pauses = emptySet()
        a.waitFor(Screen.HomeOk)
        grantUsageAccess(false)
        a.waitFor(Screen.HomePermissionError)
    }

    @Test
    fun outdatedTermsAskAgain() {
        onboard(gateway, "retos@example.com")
        // A signed terms version other than the current one; with it, the launch opens Welcome1
        // instead of home.
        scope.store.putString("keySignedTosVersion", "1")
        grantUsageAccess()
        val a = launch().get().waitFor(Screen.Welcome1)
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(a.getString(R.string.retosAlertTitle), alert.findViewById<TextView>(R.id.customAlertTitle).text.toString())
        val notification = shadowOf(a.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(a.getString(R.string.retosNotificationTitle), shadowOf(notification).contentTitle)
        a.click(R.id.welcomeAcceptBtn, Screen.Tos1).click(R.id.tos1AcceptBtn, Screen.Tos2).click(R.id.tos2AcceptBtn, Screen.Tos3)
        assertEquals(View.VISIBLE, a.view<View>(R.id.tos3RetosCard).visibility)
        a.click(R.id.tos3AcceptBtn, Screen.Tos4).click(R.id.tos4AcceptBtn, Screen.Permission)
            .click(R.id.permissionBtn, Screen.HomeOk)
        assertEquals(2, tosOnServer("retos@example.com"))
        assertEquals(false, scope.store.hasPreviousTos())
    }

    @Test
    fun studyProgramsFollowServer() {
        onboard(gateway, "study@example.com")
        grantUsageAccess()
        fetchToggles()
        // The server holds Accepted before launch, and the launch alone brings it into
        // oneTimePrograms.
        scope.gateway.updateStatus(DeviceSetting.PairedDevices, RegistrationStatus.Accepted).execute()
        val c = launch()
        c.get().waitFor(Screen.HomeOk)
        assertEquals(RegistrationStatus.Accepted, scope.oneTimePrograms.loadProgram(DeviceSetting.PairedDevices).currentStatus)
        scope.gateway.updateStatus(DeviceSetting.PairedDevices, RegistrationStatus.Completed).execute()
        // The resume has the app read the status again; Completed also sets everCompleted.
        c.pause().resume()
        val program = scope.oneTimePrograms.loadProgram(DeviceSetting.PairedDevices)
        assertEquals(RegistrationStatus.Completed to true, program.currentStatus to program.everCompleted)
        // a program registered again on the server opens its consent over HomeOk on the next resume
        scope.gateway.updateStatus(DeviceSetting.PairedDevices, RegistrationStatus.Registered).execute()
        c.pause().resume()
        c.get().waitFor(Screen.PairedDevicesConsent)
    }

    /**
     * Reads tos_version straight from the server's state.json; optInt gives 0 when the field is
     * absent, and getJSONObject throws for an unknown email.
     */
    private fun tosOnServer(email: String) =
        JSONObject(gateway.file("state.json").readText()).getJSONObject("users").getJSONObject(email).optInt("tos_version")
}

/** The home screen shows the network error when the server cannot be reached. */
@RunWith(RobolectricTestRunner::class)
class HomeNetworkErrorTest {
    companion object {
        @get:ClassRule @JvmStatic val closedPort = object : ExternalResource() {
            override fun before() {
                // Binds a free port and closes it at once, so the app's gateway URL points where
                // no server listens.
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty("study.gateway", "http://127.0.0.1:$port/")
            }
            override fun after() { System.clearProperty("study.gateway") }
        }
    }

    @Test
    fun unreachableServerShowsNetworkError() {
        // an onboarded user as the store holds one
        scope.store.putString("installationId", "installation")
        scope.store.setUserEmail("offline@example.com")
        scope.store.putString("sessionToken", "token")
        scope.store.putString("keySignedTosVersion", scope.config.tosVersion.toString())
        grantUsageAccess()
        launch().get().waitFor(Screen.HomeNetworkError)
    }
}
