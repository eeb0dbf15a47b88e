/*
 * Runs a block under config.networkTimeout, logging any exception, including the timeout, and
 * returning the default instead.
 */
package com.facebook.study.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeout

internal suspend fun <T> Scope.runWithTimeout(
  block: suspend CoroutineScope.() -> T,
  default: T,
): T = coroutineScope {
  try {
    withTimeout(config.networkTimeout.millis, block)
  } catch (e: Exception) {
    logger.createLogicLogger().logException(e)
    default
  }
}
