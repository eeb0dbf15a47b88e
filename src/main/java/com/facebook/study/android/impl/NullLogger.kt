package com.facebook.study.android.impl

import com.facebook.analytics2.logger.cb

/**
 * Session manager that ignores logging being switched on or off.
 */
internal class NullLogger : cb {
  override fun a() {}

  override fun b() {}
}
