/*
 * Defines an annotation that names a path and its location, with infra defaulting to
 * ANDROID_CONTEXT.
 */
package com.facebook.storage.attribution;

public @interface Path {
  String nameOrPattern();

  StorageLocation location();

  StorageInfra infra() default StorageInfra.ANDROID_CONTEXT;
}
