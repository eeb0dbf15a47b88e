/*
 * Provides open, empty logDebug and logInfo methods, so nothing is recorded unless a subclass
 * overrides them.
 */
package com.facebook.study.analytics

/**
 * Logs simple messages; this base implementation discards them.
 */
open class MessageLogger {
  open fun logDebug(tag: String, msg: String) {}

  open fun logInfo(tag: String, msg: String) {}
}
