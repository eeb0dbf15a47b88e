/*
 * Appends the hour, minute and second parts of an ISO 8601 style duration to the given builder,
 * skipping zero parts; all-zero input writes 0S, and millis never appear.
 */
package com.facebook.study.duration

class IsoDurationBuilder(private val builder: StringBuilder) : (Int, Int, Int, Int) -> Unit {
    override fun invoke(hours: Int, minutes: Int, seconds: Int, millis: Int) = with(builder) {
        // Note that a millis value will be ignored when generating the duration string

        val hasHours = hours != 0
        val hasSeconds = seconds != 0
        // Hours plus seconds forces minutes: (1,0,5) gives 1H0M5S.
        val hasMinutes = minutes != 0 || hasSeconds && hasHours

        if (hasHours) {
            append(hours).append('H')
        }

        if (hasMinutes) {
            append(minutes).append('M')
        }

        if (hasSeconds || (!hasHours && !hasMinutes)) {
            append(seconds)
            append('S')
        }
    }
}
