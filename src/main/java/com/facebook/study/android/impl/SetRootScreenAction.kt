package com.facebook.study.android.impl

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.facebook.study.android.screens.base.BaseScreen
import com.facebook.study.login.Screen

/**
 * Replaces the whole back stack with [screen]. Without a host the call does nothing.
 */
internal class SetRootScreenAction(
    private val router: ActivityRouter,
    private val screen: Screen,
) : () -> Unit {
  override fun invoke() {
    router.host?.setRoot(
        RouterTransaction.with(BaseScreen.create(screen))
            .pushChangeHandler(HorizontalChangeHandler())
            .popChangeHandler(HorizontalChangeHandler()))
  }
}
