/*
 * Lists the two reasons that a BadStorageUse annotation can give.
 */
package com.facebook.storage.attribution;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public enum BadUseReason {
  DYNAMIC_DIR_NAME,
  TOP_LEVEL_FILE
}
