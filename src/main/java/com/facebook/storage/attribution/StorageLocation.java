/*
 * Lists the eight storage locations that the location elements of Path and BadStorageUse take;
 * neither element has a default, so each use must pick one.
 */
package com.facebook.storage.attribution;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public enum StorageLocation {
  DATA_DIRECTORY,
  CACHE_DIRECTORY,
  FILES_DIRECTORY,
  ABSOLUTE_PATH_OVERRIDE,
  EXTERNAL_CACHE_DIRECTORY,
  EXTERNAL_FILES_DIRECTORY,
  EXTERNAL_MEDIA_DIRECTORY,
  DATABASE_DIRECTORY
}
