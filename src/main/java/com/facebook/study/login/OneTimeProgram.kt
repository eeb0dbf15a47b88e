/*
 * Builds a OneTimeProgram from one JSON entry by matching the name to a DeviceSetting key and
 * reading the current_status and ever_completed fields.
 */
package com.facebook.study.login

import org.json.JSONObject

data class OneTimeProgram(
    val name: DeviceSetting,
    val currentStatus: RegistrationStatus,
    val everCompleted: Boolean
) {
    companion object {
        fun fromJson(name: String, json: JSONObject): OneTimeProgram {
            // single throws when no DeviceSetting, or more than one, has this key.
            val program = DeviceSetting.values().single { it.key == name }

            val status = json.getString("current_status")
            val currentStatus = RegistrationStatus.fromValue(status)

            val everCompleted = json.getBoolean("ever_completed")

            return OneTimeProgram(
                name = program,
                currentStatus = currentStatus,
                everCompleted = everCompleted)
        }
    }
}
