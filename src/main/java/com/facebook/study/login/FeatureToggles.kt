package com.facebook.study.login

import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.core.BackgroundScheduler.SchedulerMethod
import com.facebook.study.core.Config
import com.facebook.study.duration.Duration
import com.facebook.study.duration.minutes
import com.facebook.study.session.PreferenceBundle

/**
 * Switches sent by the server (Gateway.fetchFeatureToggles), stored as a bundle of strings. A
 * missing switch reads as off.
 */
class FeatureToggles(private val config: Config, store: PreferenceStore, logger: BaseEventLogger) :
    PreferenceBundle("feature_toggle", store, logger) {

    val wakeupMode: SchedulerMethod
        get() = SchedulerMethod.parse(getString("wakeup_mode", ""), config.defaultBgSchedulerMethod)

    /**
     * The server's cadence in minutes, never below the configured minimum.
     */
    val wakeupCadence: Duration
        get() = getString("wakeup_cadence_minutes", "").toIntOrNull()
            ?.let { if (minutes(it).millis < config.defaultMinWakeupCadence.millis) config.defaultMinWakeupCadence else minutes(it) }
            ?: config.defaultWakeupCadence

    fun isPauseEnabled() = isEnabled("pause_enabled")

    fun isDownYourInfoEnabled() = isEnabled("down_your_info_enabled")

    fun isPairedDevicesProgramEnabled() = isEnabled("paired_devices_program_enabled")

    fun isWakeupPushNotification() = isEnabled("wakeup_push_notification")

    private fun isEnabled(name: String) = getString(name, "false").toBoolean()
}
