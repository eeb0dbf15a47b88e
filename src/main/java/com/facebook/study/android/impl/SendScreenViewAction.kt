/*
 * Builds a screen for screenName via BaseScreen.ScreenFactory, wraps it with o.a and two new d
 * instances, and passes the result to host.b. Without a host the call does nothing.
 */
package com.facebook.study.android.impl

import com.a.a.a.d
import com.a.a.o
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.login.Screen

/**
 * When invoked starts new screen with [screenName].
 */
internal class SendScreenViewAction(
    private val router: ActivityRouter,
    private val screenName: Screen,
) : () -> Unit {
  override fun invoke() {
    val host = router.host
    if (host != null) {
      host.b(
          o.a(BaseScreen.ScreenFactory.create(screenName))
              .a(d())
              .b(d()))
    }
  }
}
