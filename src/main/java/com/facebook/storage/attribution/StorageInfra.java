/*
 * Lists the six storage infrastructures that the infra element of Path can name.
 */
package com.facebook.storage.attribution;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public enum StorageInfra {
  ANDROID_CONTEXT,
  STASH,
  CASK,
  DATABASE,
  IG_CACHE,
  TEMP_FILE_MANAGER
}
