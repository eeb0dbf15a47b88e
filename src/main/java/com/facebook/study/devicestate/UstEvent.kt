/*
 * Converts a usage event to and from a four-key JSON object, so stored lines round-trip through
 * fromJson.
 */
package com.facebook.study.devicestate

import org.json.JSONObject

/**
 * One usage stats event: package, class, UsageEvents.Event type and time in milliseconds.
 */
data class UstEvent(
    val pkg: String,
    val cls: String,
    val type: Int,
    val ts: Long
) : JsonConvertible {
    override val dataType get() = "ust_event"

    override fun toJson(): JSONObject = JSONObject()
        .put("pkg", pkg)
        .put("cls", cls)
        .put("type", type)
        .put("ts", ts)

    companion object {
        // Throws JSONException when any of the four keys is missing or mistyped.
        fun fromJson(json: JSONObject) =
            UstEvent(json.getString("pkg"), json.getString("cls"), json.getInt("type"), json.getLong("ts"))
    }
}
