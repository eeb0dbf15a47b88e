/*
 * Reports whether paired devices can be read, and lists them.
 */
package com.facebook.study.devicestate

interface PairedDeviceProvider {
    fun isAvailable(): Boolean

    fun getPairedDevices(): List<PairedDevice>
}
