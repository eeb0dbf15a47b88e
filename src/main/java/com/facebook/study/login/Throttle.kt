/*
 * Runs a task at most once a day per key, under one shared lock.
 */
package com.facebook.study.login

import com.facebook.study.duration.oneDay

val lock = ThrottleLock()

fun runThrottled(store: PreferenceStore, key: String, task: () -> Unit) {
  synchronized(lock) {
    val lastRanAt = store.getString(key).toLongOrNull() ?: 0L
    val now = store.clock.now().timeInMillis
    if (now >= lastRanAt + oneDay.millis) {
      task()
      // Stamped only after the task returns, so a throwing task is retried.
      store.putString(key, now.toString())
    }
  }
}
