/*
 * Declares a class annotation kept at runtime, with two DataClassOption settings that default to
 * KEEP for equalsHashCode and OMIT for toString; the toString getter gets its own JVM name.
 */
package com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DataClassGenerate(
    val equalsHashCode: DataClassOption = DataClassOption.KEEP,
    @get:JvmName("toString_uniqueJvmName")
    val toString: DataClassOption = DataClassOption.OMIT,
)
