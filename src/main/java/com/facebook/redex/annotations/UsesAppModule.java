/*
 * Marker annotation for methods, types and fields, recorded in class files but not kept at
 * runtime.
 */
package com.facebook.redex.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.FIELD})
public @interface UsesAppModule {}
