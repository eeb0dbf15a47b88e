/*
 * Serializes a value to JSON with one shared Moshi instance that has no extra adapters.
 */
package com.facebook.study.core

import com.squareup.moshi.Moshi

object JsonSerializer {

    private val moshi: Moshi = Moshi.Builder().build()

    /**
     * The adapter is looked up by the runtime class, so generic type arguments are not seen.
     */
    fun <T : Any> toJson(value: T): String = moshi.adapter(value.javaClass).toJson(value)
}
