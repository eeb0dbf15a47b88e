package com.facebook.study.android.impl

import com.facebook.analytics2.logger.SessionManager

/**
 * Session manager that ignores logging being switched on or off.
 */
internal class NullLogger : SessionManager {
  override fun onLoggingDisabled() {}

  override fun onLoggingEnabled() {}
}
