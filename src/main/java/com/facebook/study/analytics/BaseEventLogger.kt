/*
 * Serves as the base for event loggers. It holds the config, clock, store and device used to stamp
 * each LogParams, and passes itself to the Logic, Lifecycle and Click loggers so they build and
 * send events through it. Subclasses supply sendEvent and flush.
 */
package com.facebook.study.analytics

import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.login.PreferenceStore

/**
 * Base EventLogger class that all subclasses need to be derived from.
 */
abstract class BaseEventLogger(
    private val config: Config,
    private val clock: CalendarProvider,
    private val store: PreferenceStore,
    private val device: DeviceInfo,
) {
  fun createLogicLogger(): LogicEventLogger {
    return LogicEventLogger(this)
  }

  fun createLifecycleLogger(): LifecycleEventLogger {
    return LifecycleEventLogger(this)
  }

  fun createClickLogger(): ClickEventLogger {
    return ClickEventLogger(this)
  }

  fun createEvent(name: String, screenName: String, action: String, objectType: String, objectId: String, extra: String): LogParams {
    // The argument order is swapped here: createEvent takes objectType before objectId, while
    // LogParams expects objectId first.
    return LogParams(name, screenName, action, objectId, objectType, config, clock, store, device, extra)
  }

  abstract fun sendEvent(logParams: LogParams)
  abstract fun flush()

  fun createDefaultEvent(
    name: String,
    screenName: String,
    action: String,
    objectType: String,
    objectId: String
  ): LogParams {
    return createEvent(name, screenName, action, objectType, objectId, "")
  }

  companion object {
    fun createDefaultEvent(logger: BaseEventLogger, name: String, screenName: String, action: String,
        objectType: String, objectId: String): LogParams =
        logger.createDefaultEvent(name, screenName, action, objectType, objectId)
  }
}
