package com.facebook.study.onboarding

import com.facebook.study.duration.hours
import com.facebook.study.duration.oneDay
import com.facebook.study.login.PauseManager
import com.facebook.study.login.Scope
import com.facebook.study.login.SessionTracker
import com.facebook.study.session.BaseViewModel

/**
 * Interactor of the pause screen: the user picks one of [PAUSE_DURATIONS]. While a pause runs,
 * the choices are disabled and its end is shown.
 */
class PausePresenter(
    scope: Scope,
    navigator: SessionTracker,
    val callback: PauseCallback
) : BaseViewModel(scope, navigator) {

    interface PauseCallback {
        fun onIntervalChanged(shouldEnableConfirm: Boolean, shouldEnableRadioGroup: Boolean,
                              selectedIndex: Int, currentPauseText: String)
    }

    val pauseSettings = PauseManager(scope)

    /**
     * Index into [PAUSE_DURATIONS]; -1 while nothing is chosen.
     */
    var selectedIndex = -1

    fun isSelectable(index: Int) = index in PAUSE_DURATIONS.indices

    override fun start() {
        super.start()
        val isPaused = pauseSettings.isPaused()
        callback.onIntervalChanged(!isPaused && isSelectable(selectedIndex), !isPaused, selectedIndex,
            pauseSettings.formatPauseLabel())
    }

    companion object {
        /**
         * In the order of the radio items: 1 hour, 8 hours, 1 day, 3 days.
         */
        val PAUSE_DURATIONS = listOf(hours(1), hours(8), oneDay, hours(72))
    }
}
