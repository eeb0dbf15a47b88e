/*
 * Function object that shifts the wrapped Calendar in place by days, hours, minutes, seconds and
 * milliseconds.
 */
package com.facebook.study.core

import java.util.Calendar

internal class CalendarOffsetAdder(private val calendar: Calendar) :
    (Int, Int, Int, Int, Int) -> Unit {

    /**
     * The offsets are added in that order, and Calendar.add carries over into larger fields: Jan
     * 31 23:00 plus (1, 0, 90, 0, 0) becomes Feb 2 00:30.
     */
    override fun invoke(days: Int, hours: Int, minutes: Int, seconds: Int, millis: Int) {
        calendar.add(Calendar.DAY_OF_MONTH, days)
        calendar.add(Calendar.HOUR_OF_DAY, hours)
        calendar.add(Calendar.MINUTE, minutes)
        calendar.add(Calendar.SECOND, seconds)
        calendar.add(Calendar.MILLISECOND, millis)
    }
}
