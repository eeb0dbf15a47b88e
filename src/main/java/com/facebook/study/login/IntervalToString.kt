/*
 * Serializes an interval with its own toString, the form PauseManager writes to the store.
 */
package com.facebook.study.login

object IntervalToString : (TimeInterval) -> String {

    override fun invoke(interval: TimeInterval): String = interval.toString()
}
