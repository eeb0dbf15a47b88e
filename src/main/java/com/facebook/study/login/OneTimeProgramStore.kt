/*
 * Persists per-program registration state in a preference bundle as two string entries per
 * DeviceSetting, keyed by that setting's key. parsePrograms turns a server JSON object into
 * OneTimeProgram values, saveProgramStates replaces all stored entries with them, setStatus
 * updates only PairedDevices, and loadProgram reads one program back with defaults.
 */
package com.facebook.study.login

import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.session.PreferenceBundle
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

class OneTimeProgramStore(store: PreferenceStore, logger: BaseEventLogger) :
    PreferenceBundle("one_time_program", store, logger) {

    companion object {
        fun parsePrograms(json: JSONObject): List<OneTimeProgram> {
            val programs = mutableListOf<OneTimeProgram>()

            for (program in DeviceSetting.values()) {
                try {
                    // getJSONObject throws JSONException when the key is absent or not an object;
                    // the same catch also drops entries whose current_status or ever_completed is
                    // missing or mistyped.
                    val programJson = json.getJSONObject(program.key)
                    programs.add(OneTimeProgram.fromJson(program.key, programJson))
                } catch (e: JSONException) {
                    // programs missing from the response are skipped
                }
            }

            return Collections.unmodifiableList(programs)
        }
    }

    fun saveProgramStates(programs: List<OneTimeProgram>) {
        // Clearing first means programs left out of the new list keep no stale entries.
        clear()

        for (program in programs) {
            put(statusKey(program.name), program.currentStatus.value)
            put(everCompletedKey(program.name), program.everCompleted.toString())
        }
    }

    fun setStatus(status: RegistrationStatus) {
        val program = DeviceSetting.PairedDevices

        put(statusKey(program), status.value)

        // This method never writes false, so once set, ever_completed stays true until
        // saveProgramStates overwrites it.
        if (status == RegistrationStatus.Completed) {
            put(everCompletedKey(program), "true")
        }
    }

    fun loadProgram(program: DeviceSetting): OneTimeProgram {
        return OneTimeProgram(
            name = program,
            currentStatus = loadStatus(program),
            everCompleted = getString(everCompletedKey(program), "false").toBoolean())
    }

    private fun loadStatus(program: DeviceSetting): RegistrationStatus {
        val value = getString(
            statusKey(program),
            RegistrationStatus.NotAvailable.value)

        // A stored value that matches no RegistrationStatus falls back to NotAvailable instead of
        // throwing.
        return try {
            RegistrationStatus.values().single { it.value == value }
        } catch (e: Exception) {
            RegistrationStatus.NotAvailable
        }
    }

    private fun statusKey(program: DeviceSetting): String {
        return "${program.key}_current_status"
    }

    private fun everCompletedKey(program: DeviceSetting): String {
        return "${program.key}_ever_completed"
    }
}
