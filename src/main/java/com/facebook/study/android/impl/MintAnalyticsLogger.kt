/*
 * Sends study analytics events through an analytics library logger that stays disabled until the
 * app's Triggers fire. The constructor builds that logger around the shared loggingEnabled flag
 * and session manager. It then registers the enable and disable actions, which flip the flag and
 * notify the session manager. sendEvent either builds a new sampled event or falls back to the
 * logger's default event, and only a sampled event receives the study parameters and is sent.
 */
package com.facebook.study.android.impl

import android.app.Application
import com.facebook.analytics2.logger.AnalyticsEvent
import com.facebook.analytics2.logger.AnalyticsLogger
import com.facebook.analytics2.logger.AppInfo
import com.facebook.analytics2.logger.EventConfig
import com.facebook.analytics2.logger.EventPool
import com.facebook.analytics2.logger.EventTags
import com.facebook.analytics2.logger.EventType
import com.facebook.analytics2.logger.SamplingPolicy
import com.facebook.analytics2.logger.SessionManager
import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.analytics.LogParams
import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.login.PreferenceStore
import com.facebook.study.login.Triggers
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MintAnalyticsLogger(
    private val app: Application,
    config: Config,
    clock: CalendarProvider,
    store: PreferenceStore,
    device: DeviceInfo,
    triggers: Triggers,
) : BaseEventLogger(config, clock, store, device) {
  /**
   * Starts false, so the builder's isEnabled lambda reports disabled until EnableLoggingAction
   * runs; the lambda reads the flag on every check, not once.
   */
  internal val loggingEnabled = AtomicBoolean(false)
  /**
   * Declared before pigeonLogger because property initializers run top to bottom; moved below it,
   * the builder would receive null here instead of the instance the enable and disable actions
   * notify.
   */
  internal val sessionManager: SessionManager = NullLogger()
  private val pigeonLogger =
      AnalyticsLogger.Builder(app).apply {
        isEnabled = { loggingEnabled.get() }
        eventPool = EventPool()
        sessionManager = this@MintAnalyticsLogger.sessionManager
        uploaderClass = PigeonUploader::class.java
        appInfo =
            AppInfo(app, requireNotNull(config.facebookAppId) { "facebookAppId cannot be null" })
        samplingPolicy = SamplingPolicy(app)
      }.let { AnalyticsLogger(it) }

  init {
    triggers.onLoggingEnabled = EnableLoggingAction(this)
    triggers.onLoggingDisabled = DisableLoggingAction(this)
  }

  override fun flush() {
    pigeonLogger.handlers.b()?.flush()
    pigeonLogger.handlers.c()?.flush()
  }

  override fun sendEvent(params: LogParams) {
    val logger = pigeonLogger
    val eventConfig =
        EventConfig("mint_study_analytics", params.name, EventType.CLIENT_EVENT)
    val event: AnalyticsEvent
    // The sampling path runs unless this check is exactly true, so a null result also enters it.
    if (logger.n?.a() != true) {
      val sampling = logger.samplingPolicy.getSampling()
      // A negative rate makes sendEvent throw IllegalArgumentException.
      require(sampling.rate >= 0) {
        "Not sure how to proceed with negative sampling rate " + sampling.rate
      }
      // Only events picked by the sampling rate are built; the rest get the logger's default event.
      if (sampling.rate != 0 && com.facebook.c.c.SamplingRandom.nextInt(sampling.rate) == 0) {
        // Reuses a pooled event when one is available, otherwise allocates a new one.
        event = logger.eventPool.acquire() ?: AnalyticsEvent()
        event.logger = logger
        event.module = eventConfig.module
        event.name = eventConfig.name
        event.type = eventConfig.type
        event.g = eventConfig.e
        event.params = logger.paramsFactory.create()
        val encoder = com.facebook.crudolib.a.JsonEncoders.create()
        com.facebook.infer.annotation.NullChecks.checkNotNull(encoder, "encoder cannot be null!")
        event.params.encoder = encoder
        event.start()
        event.sampled = true
        event.samplingRate = sampling.rate
        // Each of the three sampling flags adds its matching tag when set, and the startup check
        // adds one only when it returns exactly true.
        if (sampling.hasDownloadedPolicy) {
          event.addTag(EventTags.Tag.HAS_DOWNLOADED_SAMPLING_POLICY.tag)
        }
        if (sampling.inDownloadedConfig) {
          event.addTag(EventTags.Tag.IS_EVENT_IN_DOWNLOADED_SAMPLING_CONFIG.tag)
        }
        if (sampling.inSessionlessConfig) {
          event.addTag(EventTags.Tag.IS_EVENT_IN_SESSIONLESS_SAMPLING_CONFIG.tag)
        }
        if (logger.startupCheck?.a() == true) {
          event.addTag(EventTags.Tag.IS_EVENT_LOGGED_DURING_STARTUP.tag)
        }
      } else {
        event = logger.defaultEvent
      }
    } else {
      event = logger.defaultEvent
    }
    // When isSampled() is false, no parameters are attached and the event is never sent.
    if (event.isSampled()) {
      // Every value is a string. For screen Home, action Tap and object id Btn, the full event
      // name is home_tap_btn, lowercased with Locale.US so the result does not vary with the
      // device locale.
      event.setExtra(
          mapOf(
              "mint_screen_name" to params.screenName,
              "mint_action" to params.action,
              "mint_object_id" to params.objectId,
              "mint_object_type" to params.objectType,
              "is_mint_release_build" to params.isRelease.toString(),
              "mint_full_event_name" to
                  "${params.screenName}_${params.action}_${params.objectId}".toLowerCase(Locale.US),
              "mint_process_session_id" to params.processSessionId,
              "mint_fbid_inst_ent" to params.installEnt,
              "mint_event_client_time" to params.eventTime.toString(),
              "mint_extra" to params.extra))
      event.send()
    }
  }

  companion object
}
