/*
 * Robolectric tests of the navigation drawer, the pause screen and the data collection screen,
 * driven through StudyActivity against a GatewayStandIn class rule that all tests of the class
 * share. File-level helpers first build a starting state: home onboards the user, grants usage
 * access and stores the server's toggles, then launches. Other helpers act on views: section opens
 * the drawer with the toolbar's up button and clicks a row, clickLink fires one ClickableSpan
 * chosen by its visible text, and opened reads the next activity the app started. Checks cover
 * what the screen shows and what PauseManager, PausePresenter and the upload log hold.
 */
package com.facebook.study

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import com.facebook.study.android.StudyActivity
import com.facebook.study.core.DateFormatter
import com.facebook.study.duration.hours
import com.facebook.study.duration.oneDay
import com.facebook.study.login.IntervalParser
import com.facebook.study.login.PauseManager
import com.facebook.study.login.Screen
import com.facebook.study.login.TimeInterval
import com.facebook.study.onboarding.PausePresenter
import com.facebook.study.session.BackgroundWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The server's toggles stored as BackgroundWorker.run stores them (the foreground never fetches them). */
private fun fetchToggles() = scope.featureToggles.putAll(scope.gateway.fetchFeatureToggles().execute())

/** An onboarded user with usage access and the server's toggles, on home. */
private fun home(gateway: GatewayStandIn, email: String): StudyActivity {
    // Order matters here: the toggles are stored before launch, so the new activity sees pause and
    // download-your-info switched on. drawerOpensEachSection shows these rows hidden when the
    // toggles are missing.
    onboard(gateway, email)
    grantUsageAccess()
    fetchToggles()
    return launch().get().waitFor(Screen.HomeOk)
}

/**
 * Picks the first span whose covered text equals the label's string and calls its onClick with the
 * view, as a tap would. first throws if no span matches, so a wrong label fails the test here.
 * apply returns the activity, so calls can chain into opened or waitFor.
 */
private fun StudyActivity.clickLink(id: Int, label: Int) = apply {
    val tv = view<TextView>(id)
    val text = tv.text as Spanned
    text.getSpans(0, text.length, ClickableSpan::class.java)
        .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == getString(label) }.onClick(tv)
}

/** The address of the next page or store entry the app opened. */
private fun StudyActivity.opened(): String? {
    // Waits until the shadow has recorded a started activity. nextStartedActivity then removes
    // that entry, so each call reads the next start in order.
    settle { shadowOf(this).peekNextStartedActivity() != null }
    return shadowOf(this).nextStartedActivity.dataString
}

/**
 * Clicks the first ImageButton among the toolbar's children. On home this opens the drawer; on the
 * pause screen it goes back.
 */
private fun StudyActivity.upButton() = with(contentView.toolbar) {
    (0 until childCount).map(::getChildAt).first { it is ImageButton }.performClick()
}

/**
 * Rows are matched by their drawerItemText label, not by position. Rows that are GONE are still
 * found, so their visibility can be asserted.
 */
private fun StudyActivity.drawerRow(label: Int): View =
    view<View>(R.id.drawerLinearLayout).let { list ->
        (0 until (list as android.view.ViewGroup).childCount).map(list::getChildAt)
            .first { it.findViewById<TextView>(R.id.drawerItemText).text == getString(label) }
    }

/**
 * Opens the drawer with the up button, then clicks the row. Returns the activity for chaining.
 */
private fun StudyActivity.section(label: Int) = apply { upButton(); drawerRow(label).performClick() }

@RunWith(RobolectricTestRunner::class)
class DrawerPauseTest {
    /**
     * One GatewayStandIn serves every test in the class as a ClassRule. Each test logs in with its
     * own email.
     */
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn()
    }

    @Test
    fun drawerOpensEachSection() {
        onboard(gateway, "drawer@example.com")
        grantUsageAccess()
        // before the server's toggles arrive, pause and download-your-info are off: hidden
        val off = launch().get().waitFor(Screen.HomeOk)
        assertEquals(View.GONE, off.drawerRow(R.string.drawerItemPause).visibility)
        assertEquals(View.GONE, off.drawerRow(R.string.drawerDownYourInfo).visibility)
        // The data collection screen also hides its download-your-info block while the toggle is
        // off.
        off.section(R.string.drawerItemTos).waitFor(Screen.DataCollection)
        assertEquals(View.GONE, off.view<View>(R.id.dataCollectionDownYourInfoTitle).visibility)
        fetchToggles()
        // A fresh launch after storing the toggles shows the pause row.
        val a = launch().get().waitFor(Screen.HomeOk)
        assertEquals(View.VISIBLE, a.drawerRow(R.string.drawerItemPause).visibility)
        a.upButton()
        assertTrue(a.contentView.isNavDrawerOpen)
        // Back closes the open drawer without leaving home, so the stack stays a single HomeOk.
        a.onBackPressed()
        assertFalse(a.contentView.isNavDrawerOpen)
        assertEquals(listOf(Screen.HomeOk), a.navigator.screenStack)
        a.upButton()
        // handleUpPressed also closes the drawer when it is open.
        a.handleUpPressed()
        assertFalse(a.contentView.isNavDrawerOpen)

        val config = scope.config
        // Download-your-info, Contact and Rate open external addresses rather than screens. Each
        // opened() call consumes one started intent.
        assertEquals(config.viewpointsDownYourInfoUrl, a.section(R.string.drawerDownYourInfo).opened())
        assertEquals(config.helpCenterUrl, a.section(R.string.drawerItemContact).opened())
        assertEquals("https://play.google.com/store/apps/details?id=${config.packageName}",
            a.section(R.string.drawerItemRate).opened())
        // Status puts a new home screen in place of the stack
        val home = a.navigator.host!!.backstack.single().controller()
        a.section(R.string.drawerItemStatus)
        // This is an identity check on the controller. Status replaces home with a new instance,
        // so the stack still reads [HomeOk] while its controller differs.
        settle { a.navigator.host!!.backstack.last().controller() !== home }
        assertEquals(listOf(Screen.HomeOk), a.navigator.screenStack)

        // Pause locks the drawer: its up arrow goes back
        a.section(R.string.drawerItemPause).waitFor(Screen.Pause)
        a.upButton()
        assertFalse(a.contentView.isNavDrawerOpen)
        a.waitFor(Screen.HomeOk)
        // Back from data collection returns to home.
        a.section(R.string.drawerItemTos).waitFor(Screen.DataCollection)
        a.onBackPressed()
        a.waitFor(Screen.HomeOk)
    }

    @Test
    fun pauseStoresAndEnds() {
        val a = home(gateway, "pause@example.com")
        // The clickable part of home's second status text opens the pause screen.
        a.clickLink(R.id.statusText2, R.string.homeOkText2Click).waitFor(Screen.Pause)
        val btn = a.view<Button>(R.id.pauseBtn)
        // Confirm stays disabled until a duration is chosen.
        settle { !btn.isEnabled }
        // The second radio item gives an 8-hour pause, checked below as end - start.
        a.view<RadioButton>(R.id.pauseRadioItem2).performClick()
        assertTrue(btn.isEnabled)
        // The log is cleared so the check below sees only the upload caused by confirming.
        ShadowLog.clear()
        btn.performClick()
        a.waitFor(Screen.HomePaused)
        val pause = PauseManager(scope).pauses.single()
        assertEquals(hours(8).millis, pause.end - pause.start)
        // The upload names paused_intervals and carries the stored interval's toString.
        assertTrue(ShadowLog.getLogsForTag("PigeonUploader").any { "paused_intervals" in it.msg && "$pause" in it.msg })
        assertTrue(a.text(R.id.statusText1).contains(DateFormatter.formatTimestamp(pause.end, scope.device.locale)))
        // The background worker may not run while the pause lasts.
        assertFalse(BackgroundWorker(scope).canRun())
        // the pause ends a second from now by the app's clock
        PauseManager(scope).pauses = setOf(TimeInterval(pause.start, scope.clock.now().timeInMillis + 1000))
        // Home switches back to HomeOk once the pause has ended, and the worker may run again.
        a.waitFor(Screen.HomeOk)
        assertTrue(BackgroundWorker(scope).canRun())
    }

    @Test
    fun pauseRules() {
        val a = home(gateway, "rules@example.com")
        val chooser = PausePresenter(scope, a.navigator, object : PausePresenter.PauseCallback {
            override fun onIntervalChanged(shouldEnableConfirm: Boolean, shouldEnableRadioGroup: Boolean,
                                           selectedIndex: Int, currentPauseText: String) {}
        })
        // Indexes -1 through 4 are tried: only 0..3 are selectable, one per duration, giving
        // [false, true, true, true, true, false].
        assertEquals(listOf(false, true, true, true, true, false), (-1..4).map(chooser::isSelectable))
        assertEquals(listOf(hours(1), hours(8), oneDay, hours(72)).map { it.millis },
            PausePresenter.PAUSE_DURATIONS.map { it.millis })
        // a pause runs from its start up to, not including, its end, and survives storing
        val pause = TimeInterval(1000, 2000)
        // toString output parses back to an equal interval, and unparsable text becomes
        // TimeInterval.EMPTY.
        assertEquals(pause, IntervalParser(pause.toString()))
        assertEquals(TimeInterval.EMPTY, IntervalParser("garbage"))
        val pauses = PauseManager(scope)
        pauses.pauses = setOf(pause)
        // The interval is half-open: 999 is before it, 1000 and 1999 are inside it, and the end,
        // 2000, is outside.
        assertEquals(listOf(false, true, true, false), listOf(999L, 1000L, 1999L, 2000L).map(pauses::isPausedAt))
        assertEquals("", pauses.formatPauseLabel())

        // while a pause runs, the pause screen shows its end and offers no choice
        val now = scope.clock.now().timeInMillis
        // The running pause starts one millisecond before now and ends an hour later; the old
        // 1000–2000 interval stays in the set.
        pauses.pauses = setOf(pause, TimeInterval(now - 1, now + hours(1).millis))
        a.section(R.string.drawerItemPause).waitFor(Screen.Pause)
        settle { a.view<View>(R.id.pauseCurrentPauseEndTxt).visibility == View.VISIBLE }
        assertTrue(a.text(R.id.pauseCurrentPauseEndTxt).endsWith(pauses.formatPauseLabel()))
        // All four radio items and the confirm button are disabled while a pause runs.
        assertEquals(listOf(false, false, false, false, false), listOf(R.id.pauseRadioItem1, R.id.pauseRadioItem2,
            R.id.pauseRadioItem3, R.id.pauseRadioItem4, R.id.pauseBtn).map { a.view<View>(it).isEnabled })
    }

    @Test
    fun dataCollectionLinks() {
        val a = home(gateway, "data@example.com").section(R.string.drawerItemTos).waitFor(Screen.DataCollection)
        val config = scope.config
        assertEquals(View.VISIBLE, a.view<View>(R.id.dataCollectionDownYourInfoTitle).visibility)
        // Each link text on the screen opens its own address from config.
        assertEquals(config.viewpointsDownYourInfoUrl,
            a.clickLink(R.id.dataCollectionDownYourInfoText, R.string.dataCollectionDownYourInfoLink).opened())
        assertEquals(config.tosUrl, a.clickLink(R.id.dataCollectionFooter, R.string.dataCollectionFooterClick1).opened())
        assertEquals(config.privacyPolicyUrl, a.clickLink(R.id.dataCollectionFooter, R.string.dataCollectionFooterClick2).opened())
        assertEquals(config.fbCompanyProductsUrl, a.clickLink(R.id.tos2Bullet2, R.string.tos2Bullet2Click).opened())
        assertEquals(config.helpCenterUrl, a.clickLink(R.id.tos2Bullet5, R.string.tos2Bullet5Link).opened())
        // never joined the paired-devices program: its block stays hidden
        assertEquals(View.GONE, a.view<View>(R.id.pairedDevicesContent).visibility)
    }
}
