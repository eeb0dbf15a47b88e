/*
 * Defines an annotation for types that is kept only in source and has one element, which picks a
 * registry kind from the nested enum.
 */
package com.facebook.storage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface StorageRegistryConsumer {
  public enum StorageRegistryType {
    PATH_REGISTRY,
    STARTUP_CASK,
    FRESCO_CACHE,
    IG_DISK_CACHE,
    DATABASE_SUPPLIER
  }

  /**
   * When the annotation is written without a type value, it takes PATH_REGISTRY.
   */
  StorageRegistryType type() default StorageRegistryType.PATH_REGISTRY;
}
