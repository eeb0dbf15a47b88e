/*
 * A function that produces a Calendar; now() simply calls invoke().
 */
package com.facebook.study.core

import java.util.Calendar

interface CalendarProvider : () -> Calendar {
    fun now(): Calendar = invoke()
}
