/*
 * Declares a marker annotation with no parameters, kept at runtime, usable on classes, functions,
 * constructors and type uses.
 */
package com.facebook.privacy.zone.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(
  AnnotationTarget.CLASS,
  AnnotationTarget.FUNCTION,
  AnnotationTarget.CONSTRUCTOR,
  AnnotationTarget.TYPE,
)
annotation class ZoneSafe
