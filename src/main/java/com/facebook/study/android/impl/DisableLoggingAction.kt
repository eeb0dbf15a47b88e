package com.facebook.study.android.impl

internal class DisableLoggingAction(
    private val outer: MintAnalyticsLogger,
) : () -> Unit {
  /**
   * Clears the flag before notifying the session manager.
   */
  override fun invoke() {
    outer.loggingEnabled.set(false)
    outer.sessionManager.onLoggingDisabled()
  }
}
