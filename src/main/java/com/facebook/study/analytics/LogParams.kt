/*
 * Holds the fields of one analytics event. The public constructor takes the release flag, process
 * session id, installation id and event time from config, SessionIdHolder, the preference store
 * and the clock when the event is constructed.
 */
package com.facebook.study.analytics

import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.core.SessionIdHolder
import com.facebook.study.login.PreferenceStore

data class LogParams private constructor(
    val name: String,
    val screenName: String,
    val action: String,
    val objectId: String,
    val objectType: String,
    val isRelease: Boolean,
    val processSessionId: String,
    val installEnt: String,
    val eventTime: Long,
    val extra: String,
) {
  /**
   * isRelease is the negation of config.isDebug. The event time is read from the clock when this
   * constructor runs, not when the event is sent.
   */
  constructor(
      name: String,
      screenName: String,
      action: String,
      objectId: String,
      objectType: String,
      config: Config,
      clock: CalendarProvider,
      store: PreferenceStore,
      device: DeviceInfo,
      extra: String,
  ) : this(
      name,
      screenName,
      action,
      objectId,
      objectType,
      !config.isDebug,
      SessionIdHolder.sessionId,
      store.getStringOrEmpty("installationId"),
      clock.now().timeInMillis,
      extra)
}
