/*
 * Interface for objects that report an item name, which may be null.
 */
package com.facebook.analytics2.logger;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface NamedItem {
    @Nullable
    String getItemName();
}
