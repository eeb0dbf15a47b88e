/*
 * Launches the app as a new user, with a gateway server running for the class, and checks that
 * Welcome1 is the only screen on the navigator's stack.
 */
package com.facebook.study

import com.facebook.study.login.Screen
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @get:ClassRule @JvmStatic val gateway = GatewayStandIn()
    }

    @Test
    fun newUserLandsOnWelcome() {
        val activity = launch().get().waitFor(Screen.Welcome1)
        // Only prints the screen's texts; nothing is asserted on them.
        println("Screen ${activity.top}: " + visibleTexts(activity.window.decorView))
        assertEquals(listOf(Screen.Welcome1), activity.navigator.screenStack)
    }
}
