/*
 * Builds a screen for screenName via BaseScreen.ScreenFactory, wraps it with RouterTransaction.with
 * and two new HorizontalChangeHandler instances, and passes the result to host.pushController.
 * Without a host the call does nothing.
 */
package com.facebook.study.android.impl

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.login.Screen

/**
 * When invoked starts new screen with [screenName].
 */
internal class PushScreenAction(
    private val router: ActivityRouter,
    private val screenName: Screen,
) : () -> Unit {
  override fun invoke() {
    val host = router.host
    if (host != null) {
      host.pushController(
          RouterTransaction.with(BaseScreen.ScreenFactory.create(screenName))
              .pushChangeHandler(HorizontalChangeHandler())
              .popChangeHandler(HorizontalChangeHandler()))
    }
  }
}
