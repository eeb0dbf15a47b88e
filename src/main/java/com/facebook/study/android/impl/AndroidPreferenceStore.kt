package com.facebook.study.android.impl

import android.content.SharedPreferences
import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.login.PreferenceStore

/**
 * PreferenceStore on SharedPreferences; writes are applied asynchronously but read back at once.
 */
class AndroidPreferenceStore(
    private val prefs: SharedPreferences,
    config: Config,
    clock: CalendarProvider,
) : PreferenceStore(config, clock) {
  override fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

  override fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

  override fun remove(key: String) = prefs.edit().remove(key).apply()

  /**
   * A copy: SharedPreferences forbids changing the set it returns.
   */
  override fun getStringSet(key: String): Set<String> = prefs.getStringSet(key, null)?.toSet() ?: emptySet()

  override fun putStringSet(key: String, value: Set<String>) = prefs.edit().putStringSet(key, value).apply()
}
