/*
 * Trims the host's back stack by collecting entries from c() and handing them, with e().b(), to
 * host.a. It does nothing when there is no host or when b() is one or less.
 */
package com.facebook.study.android.impl

import com.view.attach.g
import com.a.a.o

/**
 * Resets backstack to first entry.
 */
internal class ResetBackStackAction(private val router: ActivityRouter) : () -> Unit {
  override fun invoke() {
    val host = router.host
    if (host == null) {
      return
    }
    g.a()
    g.a()

    val backStack = host.c
    if (backStack.b() <= 1) {
      // only the first entry is left, nothing to do
      return
    }

    val firstEntry = if (backStack.a.size > 0) backStack.a.last else null
    if (backStack.b() > 0) {
      val stopAtEntry = backStack.e()

      val accumulator: MutableList<o> = ArrayList()
      for (entry in backStack.c()) {
        accumulator.add(entry)
        // Entries are compared by reference, and the matching entry is added before the loop
        // stops.
        if (entry === firstEntry) break
      }
      host.a(accumulator, stopAtEntry.b())
    }
  }
}
