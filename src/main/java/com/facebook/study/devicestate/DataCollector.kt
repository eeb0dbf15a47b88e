package com.facebook.study.devicestate

/**
 * Usage stats source.
 */
interface DataCollector {
    /**
     * True when the user has granted usage access to the app.
     */
    fun hasPermission(): Boolean

    fun events(from: Long, to: Long): List<UstEvent>
}
