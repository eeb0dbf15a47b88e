/*
 * Abstract source of device, install, display, battery and operator values. Subclasses provide
 * every property and the reset and release hooks, and BackgroundScheduler receives an instance.
 * Nothing here says whether values are cached or read on each access, so callers should not assume
 * either.
 */
package com.facebook.study.core

import com.facebook.study.devicestate.ChargingInfo
import java.util.Locale

abstract class DeviceInfo {
    abstract val packageName: String

    abstract val apkSignature: String

    abstract val spk1: String

    abstract val lastUpdateTime: Long

    abstract val brand: String

    abstract val fingerprint: String

    abstract val viewpointsVersionCode: Int

    abstract val product: String

    abstract val screenSize: ScreenSize

    abstract val supportedAbis: String

    abstract val density: Float

    abstract val name: String

    abstract val xdpi: Float

    abstract val hardware: String

    abstract val installLocation: String

    abstract val installSource: String

    abstract val isQemu: Boolean

    abstract val model: String

    abstract val locale: Locale

    abstract val manufacturer: String

    abstract val smallestWidthDp: Int

    abstract val osVersion: String

    abstract val ydpi: Float

    /**
     * A pair of two Ints; which element is which dimension is decided by the implementation.
     */
    abstract val resolution: Pair<Int, Int>

    abstract val sdkVersion: Int

    /**
     * What reset and release do, and the order in which they must be called, is set entirely by
     * the subclass; nothing here enforces any order.
     */
    abstract fun reset()

    abstract fun release()

    abstract val viewpointsSignature: String

    abstract val board: String

    abstract val chargingInfo: ChargingInfo

    abstract val batteryLevel: Int

    abstract val densityDpi: Int

    abstract val host: String

    abstract val isDebuggable: Boolean

    abstract val isCharging: Boolean

    abstract val simOperator: MccMnc

    abstract val viewpointsVersionName: String

    abstract val networkOperator: MccMnc
}
