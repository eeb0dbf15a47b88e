/*
 * Turns a key into a pair of the key and its string value from the wrapped JSONObject.
 */
package com.facebook.study.core

import org.json.JSONObject

internal class JsonToMapMapper(
    private val jsonObject: JSONObject
) :
    (String) -> Pair<String, String> {
    override fun invoke(
        key: String
    ) =
        key to jsonObject.getString(key)
}
