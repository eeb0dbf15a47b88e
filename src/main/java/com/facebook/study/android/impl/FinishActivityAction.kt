package com.facebook.study.android.impl

internal class FinishActivityAction(
    private val outer: ActivityRouter,
) : () -> Unit {
  /**
   * Nothing happens while no host activity is attached.
   */
  override fun invoke() {
    outer.host?.activity?.finish()
  }
}
