package com.facebook.study.devicestate

/**
 * Usage stats events kept until they have been sent.
 */
interface UstEventStore {
    fun add(events: List<UstEvent>)

    fun all(): List<UstEvent>

    fun clear()
}
