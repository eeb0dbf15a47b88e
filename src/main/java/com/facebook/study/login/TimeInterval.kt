package com.facebook.study.login

import com.facebook.study.duration.Duration
import java.util.Calendar

/**
 * A span of time in milliseconds, end excluded; stored as "start-end".
 */
data class TimeInterval(val start: Long, val end: Long) {
    constructor(start: Calendar, duration: Duration) : this(start.timeInMillis, start.timeInMillis + duration.millis)

    fun contains(timeInMillis: Long) = timeInMillis in start until end

    override fun toString() = "$start-$end"

    companion object {
        val RANGE_PATTERN = Regex("(\\d+)-(\\d+)")
        val EMPTY = TimeInterval(0, 0)
    }
}
