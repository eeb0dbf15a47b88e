package com.facebook.study.devicestate

import org.json.JSONObject

/**
 * Battery state at the time it was read; plugType is one of BatteryManager's BATTERY_PLUGGED_*
 * values, or 0 when unplugged.
 */
data class ChargingInfo(
    val isCharging: Boolean,
    val plugType: Int,
    val batteryLevel: Int
) : JsonConvertible {
    override val dataType get() = "charging"

    override fun toJson(): JSONObject = JSONObject()
        .put("is_charging", isCharging)
        .put("plug_type", plugType)
        .put("battery_level", batteryLevel)
}
