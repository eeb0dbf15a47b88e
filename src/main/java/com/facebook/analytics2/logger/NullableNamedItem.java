/*
 * Interface for objects that report an alias, which may be null.
 */
package com.facebook.analytics2.logger;

import androidx.annotation.Nullable;

public interface NullableNamedItem {
    @Nullable
    String getAlias();
}
