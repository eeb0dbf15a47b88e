package com.facebook.study.devicestate

import org.json.JSONObject

/**
 * Device data that is uploaded as one `{type, value}` entry of a device data request.
 */
interface JsonConvertible {
    val dataType: String

    fun toJson(): JSONObject
}
