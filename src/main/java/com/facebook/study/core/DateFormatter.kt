/*
 * Formats an epoch-millisecond timestamp as a medium date plus a short time in the given locale,
 * using the default time zone.
 */
package com.facebook.study.core

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatter {
    fun formatTimestamp(timestampMillis: Long, locale: Locale): String {
        // A new formatter is built on each call, so no instance is shared between threads.
        val formatter = SimpleDateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT,
            locale
        )

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestampMillis
        return formatter.format(calendar.time) ?: ""
    }
}
