package com.facebook.study.core

/**
 * Named function type from a StringKey to a String, usable as a lambda.
 */
internal interface ValueToStringFunction : (StringKey) -> String
