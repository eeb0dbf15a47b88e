/*
 * Stores a named group of string values in PreferenceStore, each under a key with the bundle's
 * prefix, with a set of the key names kept beside them so the group can be read or cleared.
 */
package com.facebook.study.session

import com.facebook.study.analytics.BaseEventLogger
import com.facebook.study.login.PreferenceStore
import org.json.JSONObject

open class PreferenceBundle(
    private val bundleName: String,
    private val store: PreferenceStore,
    private val logger: BaseEventLogger) {

    /**
     * For bundleName "survey", the index is "surveysKeys" and the key "age" is stored as
     * "survey_age".
     */
    private val keysKey = "${bundleName}sKeys"
    private val valuePrefix = "${bundleName}_"

    fun putAll(values: Map<String, String>) {
        logger.createLogicLogger().logEvent("store", "bundle", bundleName, JSONObject(values).toString())
        // Old values are removed first, so keys missing from the new map do not remain; the index
        // is then overwritten.
        clear()
        store.putStringSet(keysKey, values.keys)

        values.iterator().forEach {
            store.putString(valuePrefix + it.key, it.value)
        }
    }

    private fun readAll(): Map<String, String> {
        return store.getStringSet(keysKey).associate {
            it to store.getStringOrEmpty(valuePrefix + it)
        }
    }

    fun getString(name: String, defaultValue: String): String {
        return store.getString(valuePrefix + name, defaultValue)
    }

    fun put(key: String, value: String) {
        // The key is added to the index before its value is written, and a duplicate key collapses
        // in the set.
        store.getStringSet(keysKey).toMutableSet().let {
            it.add(key)
            store.putStringSet(keysKey, it)
        }
        store.putString(valuePrefix + key, value)
        logger.createLogicLogger().logEvent("value_set", bundleName, key, JSONObject(readAll()).toString())
    }

    protected fun clear() {
        store.getStringSet(keysKey).forEach {
            store.remove(valuePrefix + it)
        }
    }
}
