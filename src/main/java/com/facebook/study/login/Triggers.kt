/*
 * Mutable callback holders, each a no-op until assigned.
 */
package com.facebook.study.login

class Triggers {
  var onEvent: (SessionTracker) -> Unit = {}
  var onLoggingEnabled: () -> Unit = {}
  var onLoggingDisabled: () -> Unit = {}
}
