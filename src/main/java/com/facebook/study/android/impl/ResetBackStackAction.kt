/*
 * Trims the host's back stack by collecting entries from the root up and handing them, with the
 * top entry's popChangeHandler(), to host.setBackstack. It does nothing when there is no host or
 * when the back stack holds one entry or less.
 */
package com.facebook.study.android.impl

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.internal.ThreadUtils

/**
 * Resets backstack to first entry.
 */
internal class ResetBackStackAction(private val router: ActivityRouter) : () -> Unit {
  override fun invoke() {
    val host = router.host
    if (host == null) {
      return
    }
    ThreadUtils.ensureMainThread()
    ThreadUtils.ensureMainThread()

    val backStack = host.backstack
    if (backStack.size <= 1) {
      // only the first entry is left, nothing to do
      return
    }

    val firstEntry = if (backStack.size > 0) backStack.first() else null
    if (backStack.size > 0) {
      val stopAtEntry = backStack.last()

      val accumulator: MutableList<RouterTransaction> = ArrayList()
      for (entry in backStack) {
        accumulator.add(entry)
        // Entries are compared by reference, and the matching entry is added before the loop
        // stops.
        if (entry === firstEntry) break
      }
      host.setBackstack(accumulator, stopAtEntry.popChangeHandler())
    }
  }
}
