/*
 * Defines an annotation for types that is kept only in source and records a storage location, a
 * name or pattern, and a reason.
 */
package com.facebook.storage.attribution;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a sub-optimal use of storage. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface BadStorageUse {

  StorageLocation location();

  /**
   * nameOrPattern is the only element with a default, so every use must supply both location and
   * reason.
   */
  String nameOrPattern() default "";

  BadUseReason reason();
}
