/*
 * Parses a string into a time interval, where the two captured numbers of the range pattern become
 * the interval's bounds, and any string not matching in full yields the empty interval.
 */
package com.facebook.study.login

object IntervalParser : (String) -> TimeInterval {

    override fun invoke(string: String): TimeInterval {
        val match = TimeInterval.RANGE_PATTERN.matchEntire(string)
            ?: return TimeInterval.EMPTY
        return TimeInterval(match.groupValues[1].toLong(), match.groupValues[2].toLong())
    }
}
