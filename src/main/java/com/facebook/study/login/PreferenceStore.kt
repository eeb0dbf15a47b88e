/*
 * Keeps login state as string key-value pairs through abstract hooks that a subclass supplies,
 * with typed helpers built on them. Decoded sets are cached per key in memory. Being logged in
 * requires installationId, userEmail and sessionToken all to be non-blank, and the terms checks
 * add a comparison of the stored version with config.tosVersion.
 */
package com.facebook.study.login

import com.facebook.phoneid.PhoneId
import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

abstract class PreferenceStore(
  val config: Config,
  internal val clock: CalendarProvider,
) {
  companion object {}

  abstract fun getString(key: String, default: String = ""): String
  abstract fun putString(key: String, value: String)
  abstract fun remove(key: String)
  abstract fun getStringSet(key: String): Set<String>
  abstract fun putStringSet(key: String, value: Set<String>)

  /**
   * Shared by getSet and putSet, so after a put the next get skips the reader and returns the
   * caller's set.
   */
  private val setCache = ConcurrentHashMap<String, Set<Any?>>()

  fun <T> getSet(key: String, reader: (String) -> T): Set<T> =
    try {
      @Suppress("UNCHECKED_CAST")
      setCache.getOrPut(key) { getStringSet(key).mapTo(LinkedHashSet(), reader) } as Set<T>
    } catch (e: Exception) {
      // A failing read or reader gives an empty set and caches nothing, so the next call tries
      // again.
      emptySet()
    }

  fun <T> putSet(key: String, values: Set<T>, writer: (T) -> String) {
    setCache[key] = values
    putStringSet(key, values.mapTo(LinkedHashSet(), writer))
  }

  fun getBoolean(key: String) = getString(key).toBoolean()
  fun putBoolean(key: String) = putString(key, "true")
  /**
   * Writes "false" rather than removing the key, so getBoolean reads false.
   */
  private fun removeBoolean(key: String) = putString(key, "false")

  fun getStringOrEmpty(key: String) = getString(key)

  val isNuxCompleted get() = getBoolean("nuxCompleted")

  fun setUserEmail(email: String) = putString("userEmail", email)
  fun isLoggedIn() =
    getString("installationId").isNotBlank() &&
      getString("userEmail").isNotBlank() &&
      !getString("sessionToken").isBlank()
  fun clearSessionToken() {
    remove("sessionToken")
    remove("keySignedTosVersion")
  }

  fun updatePushToken(token: String): Boolean {
    // Returns true only for a new token, which is then marked unsent.
    return if (token != getString("fcm_token")) {
      putString("fcm_token", token)
      removeBoolean("fcm_token_sent")
      true
    } else {
      false
    }
  }

  /**
   * With no stored version, a completed nux counts as version 1, else 0; for example, 1 against
   * config.tosVersion 2 makes both isTosOutdated and hasPreviousTos true when logged in.
   */
  fun getTosVersion() =
    getString("keySignedTosVersion").toIntOrNull()
      ?: if (getBoolean("nuxCompleted")) 1 else 0

  fun isTosCurrent() = isLoggedIn() && getTosVersion() >= config.tosVersion

  fun isTosOutdated() = isLoggedIn() && getTosVersion() < config.tosVersion

  fun hasPreviousTos() =
    isLoggedIn() &&
      getTosVersion().let { it > 0 && it < config.tosVersion }

  fun setWakeupNotificationTimestamp(timestamp: String) =
    putString("wakeupNotifcationTimestamp", timestamp)

  fun setUstEventLowerBound(timestamp: Long) =
    putString("ustEventLowerBoundTimestamp", timestamp.toString())

  fun getPhoneId(): PhoneId {
    ensurePhoneId()
    return PhoneId(
      getString("phoneIdId"),
      getString("phoneIdTs").toLong(),
      getString("phoneIdOrigin"),
    )
  }

  fun setPhoneId(phoneId: PhoneId) {
    if (phoneId.id.isNullOrEmpty()) return
    putString("phoneIdId", phoneId.id ?: "")
    putString("phoneIdTs", phoneId.timestamp.toString())
    putString("phoneIdOrigin", phoneId.origin ?: "")
  }

  private fun ensurePhoneId() {
    val phoneId = getString("phoneIdId")
    // An empty id or a non-numeric timestamp triggers a new random id, so the toLong call in
    // getPhoneId does not fail.
    if (phoneId.isEmpty() || getString("phoneIdTs").toLongOrNull() == null) {
      setPhoneId(
        PhoneId(UUID.randomUUID().toString(), clock.now().timeInMillis, config.packageName)
      )
    }
  }
}
