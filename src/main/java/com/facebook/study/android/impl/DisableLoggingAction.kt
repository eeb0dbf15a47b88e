/*
 * Turns analytics logging off by clearing the shared flag, then notifies the session manager.
 */
package com.facebook.study.android.impl

internal class DisableLoggingAction(
    private val logger: MintAnalyticsLogger,
) : () -> Unit {
  override fun invoke() {
    logger.loggingEnabled.set(false)
    logger.sessionManager.onLoggingDisabled()
  }
}
