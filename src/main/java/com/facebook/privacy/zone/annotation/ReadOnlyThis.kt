/*
 * Declares a marker annotation with no parameters, kept at runtime; with no @Target, Kotlin's
 * default targets apply.
 */
package com.facebook.privacy.zone.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class ReadOnlyThis
