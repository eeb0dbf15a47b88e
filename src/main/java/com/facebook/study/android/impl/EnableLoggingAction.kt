package com.facebook.study.android.impl

internal class EnableLoggingAction(
    private val outer: MintAnalyticsLogger,
) : () -> Unit {
  /**
   * Sets the flag before notifying the session manager.
   */
  override fun invoke() {
    outer.loggingEnabled.set(true)
    outer.sessionManager.onLoggingEnabled()
  }
}
