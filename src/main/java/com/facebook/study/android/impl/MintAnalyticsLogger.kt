package com.facebook.study.android.impl

import android.app.Application
import com.facebook.analytics2.logger.al
import com.facebook.analytics2.logger.ap
import com.facebook.analytics2.logger.at
import com.facebook.analytics2.logger.be
import com.facebook.analytics2.logger.cb
import com.facebook.analytics2.logger.cj
import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.analytics.LogParams
import com.facebook.study.core.CalendarProvider
import com.facebook.study.core.Config
import com.facebook.study.core.DeviceInfo
import com.facebook.study.login.PreferenceStore
import com.facebook.study.login.Triggers
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends study events through the analytics2 logger. The triggers toggle loggingEnabled, which the
 * logger reads through its builder lambda.
 */
class MintAnalyticsLogger(
    private val app: Application,
    config: Config,
    clock: CalendarProvider,
    store: PreferenceStore,
    device: DeviceInfo,
    triggers: Triggers,
) : BaseEventLogger(config, clock, store, device) {
  /**
   * Starts false and changes only when the enable or disable trigger runs.
   */
  internal val loggingEnabled = AtomicBoolean(false)
  internal val sessionManager: cb = NullLogger()
  private val pigeonLogger =
      com.facebook.analytics2.logger.f.a_2(app).apply {
        c = { loggingEnabled.get() }
        m = com.facebook.analytics2.logger.b()
        l = sessionManager
        k = PigeonUploader::class.java
        // Construction throws IllegalArgumentException when config has no facebookAppId.
        d = be(app, requireNotNull(config.facebookAppId) { "facebookAppId cannot be null" })
        e = cj(app)
      }.let { com.facebook.analytics2.logger.f(it) }

  /**
   * Assigning replaces any actions set earlier on the same triggers, so the last logger built
   * wins.
   */
  init {
    triggers.onLoggingEnabled = EnableLoggingAction(this)
    triggers.onLoggingDisabled = DisableLoggingAction(this)
  }

  /**
   * Each of the two handlers is flushed only when present.
   */
  override fun flush() {
    pigeonLogger.h.b()?.b()
    pigeonLogger.h.c()?.b()
  }

  override fun sendEvent(params: LogParams) {
    val logger = pigeonLogger
    val eventConfig =
        com.facebook.analytics2.logger.d("mint_study_analytics", params.name, ap.CLIENT_EVENT)
    val event: al
    // A null result counts as not true, so those events take the sampling path.
    if (logger.n?.a() != true) {
      val sampling = logger.e.a()
      // A negative rate is rejected. A rate of zero skips the nextInt call and falls back to the
      // default event.
      require(sampling.c >= 0) {
        "Not sure how to proceed with negative sampling rate " + sampling.c
      }
      // Only events picked by the sampling rate are built; the rest get the logger's default event.
      if (sampling.c != 0 && com.facebook.c.c.b.nextInt(sampling.c) == 0) {
        event = logger.b.a() ?: al()
        event.b_3 = logger
        event.c = eventConfig.a
        event.d = eventConfig.b
        event.e = eventConfig.d
        event.g = eventConfig.e
        event.i = logger.i.a()
        val encoder = com.facebook.crudolib.a.h.a() as com.facebook.crudolib.a.g
        com.facebook.infer.annotation.a_2.a(encoder, "encoder cannot be null!")
        event.i.b = encoder
        event.b()
        event.p = true
        event.f = sampling.c
        if (sampling.d) {
          event.a(at.a_2.HAS_DOWNLOADED_SAMPLING_POLICY.tag)
        }
        if (sampling.e) {
          event.a(at.a_2.IS_EVENT_IN_DOWNLOADED_SAMPLING_CONFIG.tag)
        }
        if (sampling.f) {
          event.a(at.a_2.IS_EVENT_IN_SESSIONLESS_SAMPLING_CONFIG.tag)
        }
        if (logger.p?.a() == true) {
          event.a(at.a_2.IS_EVENT_LOGGED_DURING_STARTUP.tag)
        }
      } else {
        event = logger.a
      }
    } else {
      event = logger.a
    }
    // When a() is false, no parameters are attached and the event is never sent.
    if (event.a()) {
      // The full event name joins screen, action and object id and lowercases them with Locale.US
      // so the device locale cannot change it, e.g. Home, Tap, Btn gives home_tap_btn.
      event.a(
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
      event.d()
    }
  }

  companion object
}
