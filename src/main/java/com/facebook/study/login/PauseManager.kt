/*
 * Tracks pause intervals kept in the store as a string set under the "pausedIntervals" key,
 * reading them through IntervalParser and writing them through IntervalToString. Pause checks
 * compare the clock's current milliseconds against every stored interval. Every getter rereads the
 * store, so nothing is cached here.
 */
package com.facebook.study.login

import com.facebook.study.core.DateFormatter

class PauseManager(val scope: Scope) {

    fun isPaused(): Boolean = isPausedAt(scope.clock.now().timeInMillis)

    fun isPausedAt(timeInMillis: Long): Boolean =
        getPausedIntervals().any { it.contains(timeInMillis) }

    var pauses: Set<TimeInterval>
        get() = getPausedIntervals()
        set(value) = setPausedIntervals(value)

    fun getPausedIntervals(): Set<TimeInterval> =
        scope.store.getSet("pausedIntervals", IntervalParser)

    fun setPausedIntervals(intervals: Set<TimeInterval>) {
        scope.store.putSet("pausedIntervals", intervals, IntervalToString)
    }

    fun getCurrentPauseInterval(): TimeInterval =
        getPausedIntervals().find { it.contains(scope.clock.now().timeInMillis) }
            ?: TimeInterval.EMPTY

    /**
     * Shows the end of the interval covering now, formatted for the device locale, and an empty
     * string when no pause is active.
     */
    fun formatPauseLabel(): String =
        getCurrentPauseInterval().let {
            if (it == TimeInterval.EMPTY) "" else DateFormatter.formatTimestamp(it.end, scope.device.locale)
        }

    companion object
}
