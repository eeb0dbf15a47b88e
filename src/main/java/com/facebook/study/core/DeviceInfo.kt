package com.facebook.study.core

import com.facebook.study.devicestate.ChargingInfo
import java.util.Locale

/**
 * Abstract source of device and app properties. No member has a default here, so every subclass
 * must supply all of them.
 */
abstract class DeviceInfo {
    abstract val appId: String

    abstract val appToken: String

    abstract val bootId: String

    abstract val bootTimeMillis: Long

    abstract val brand: String

    abstract val buildFingerprint: String

    abstract val buildNumber: Int

    abstract val carrierName: String

    abstract val connectionInfo: RuntimeState

    abstract val countryCode: String

    abstract val density: Float

    abstract val deviceId: String

    abstract val fontScale: Float

    abstract val hardware: String

    abstract val installReferrer: String

    abstract val installSource: String

    abstract val isRooted: Boolean

    abstract val model: String

    abstract val locale: Locale

    abstract val notifiedIds: List<Int>

    abstract val manufacturer: String

    abstract val orientation: Int

    abstract val osVersion: String

    abstract val pendingIds: List<Int>

    abstract val refreshRate: Float

    abstract val screenSize: Pair<Int, Int>

    abstract val sdkVersion: Int

    /**
     * reset and release have no behaviour defined at this level. Each subclass decides what they
     * do.
     */
    abstract fun reset()

    abstract fun release()

    abstract val timeZoneId: String

    abstract val serialNumber: String

    abstract val tracker: ChargingInfo

    abstract val batteryLevel: Int

    abstract val storageFreeMb: Int

    abstract val kernelVersion: String

    abstract val isTablet: Boolean

    abstract val isCharging: Boolean

    abstract val sleepTime: TimeWindow

    abstract val region: String

    abstract val wakeTime: TimeWindow
}
