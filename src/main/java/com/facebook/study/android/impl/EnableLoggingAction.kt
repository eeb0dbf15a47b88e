/*
 * Turns analytics logging on by setting the shared flag, then notifies the session manager.
 */
package com.facebook.study.android.impl

internal class EnableLoggingAction(
    private val logger: MintAnalyticsLogger,
) : () -> Unit {
  override fun invoke() {
    logger.loggingEnabled.set(true)
    logger.sessionManager.onLoggingEnabled()
  }
}
