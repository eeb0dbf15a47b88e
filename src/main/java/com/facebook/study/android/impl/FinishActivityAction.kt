/*
 * Finishes the router's activity; does nothing when no host or activity is attached.
 */
package com.facebook.study.android.impl

internal class FinishActivityAction(
    private val router: ActivityRouter,
) : () -> Unit {
  override fun invoke() {
    router.host?.activity?.finish()
  }
}
