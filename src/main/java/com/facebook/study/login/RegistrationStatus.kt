/*
 * Maps registration states to their lowercase string values and back.
 */
package com.facebook.study.login

enum class RegistrationStatus(val value: String) {
    NotAvailable("notavailable"),
    Registered("registered"),
    Accepted("accepted"),
    Disallowed("disallowed"),
    Completed("completed");

    companion object {
        /**
         * Matching is exact, so "Registered" or any unknown string resolves to NotAvailable.
         */
        fun fromValue(value: String): RegistrationStatus =
            values().find { it.value == value } ?: NotAvailable
    }
}
