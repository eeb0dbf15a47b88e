/*
 * Wraps a millisecond count as a value: equality and hash use only millis, ZERO holds 0, and
 * toString renders 1500 as 1500ms.
 */
package com.facebook.study.duration

class Duration internal constructor(
    val millis: Long
) {
    companion object {
        val ZERO = Duration(0)
    }

    override fun toString(): String {
        return "${millis}ms"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Duration) return false

        return millis == other.millis
    }

    override fun hashCode(): Int {
        return millis.hashCode()
    }
}
