package com.facebook.study.duration

import java.util.concurrent.TimeUnit

/**
 * Create a [Duration] instance representing one day.
 */
val oneDay: Duration
get() = Duration(TimeUnit.DAYS.toMillis(1))

/**
 * Create a [Duration] instance representing the provided [hours].
 */
fun hours(hours: Int) = Duration(TimeUnit.HOURS.toMillis(hours.toLong()))

/**
 * Create a [Duration] instance representing the provided [minutes].
 */
fun minutes(minutes: Int) = Duration(TimeUnit.MINUTES.toMillis(minutes.toLong()))

/**
 * Create a [Duration] instance representing one second.
 */
fun oneSecond(): Duration {
    // SECONDS.toMillis(1) is 1000, so this equals millis(1000); a new instance is created on every
    // call, as with oneDay.
    return Duration(TimeUnit.SECONDS.toMillis(1))
}

/**
 * Create a [Duration] instance for the specified [millis].
 */
fun millis(millis: Long) = Duration(millis)
