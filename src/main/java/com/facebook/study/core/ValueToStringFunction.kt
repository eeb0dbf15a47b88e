/*
 * A function from StringKey to String; getString is an alias for invoke.
 */
package com.facebook.study.core

interface ValueToStringFunction : (StringKey) -> String {
    fun getString(key: StringKey): String = invoke(key)
}
