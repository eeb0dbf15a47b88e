/*
 * Declares a marker annotation with no parameters, kept at runtime, usable only on functions and
 * constructors.
 */
package com.facebook.privacy.zone.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class AssumeZoneSafe
