/*
 * Splits a trimmed combined code string into two integers, mcc from its first three characters and
 * mnc from the rest, and keeps an operator name and a country code beside them.
 */
package com.facebook.study.core

data class MccMnc(private val mccMnc: String, val operatorName: String, val countryIso: String) {

    // Try to parse first 3 digits to int, if not valid return default value -> 0
    val mcc = mccMnc.trim().let { trimmed ->
        if (trimmed.length in 5..6) {
            trimmed.substring(0, 3).toIntOrNull() ?: 0
        } else 0
    }

    // Try to parse characters after first 3 digits to int, if not valid return default value -> 0
    val mnc = mccMnc.trim().let { trimmed ->
        if (trimmed.length in 5..6) {
            // Only trimmed lengths 5 or 6 parse: " 310260 " gives mcc 310 and mnc 260, "31026"
            // gives 310 and 26, and a 4-character value gives 0 for both.
            trimmed.substring(3).toIntOrNull() ?: 0
        } else 0
    }

    override fun toString() = "MccMnc(mccMnc=$mccMnc, operatorName=$operatorName, countryIso=$countryIso)"
}
