/*
 * Interface for objects that supply a FalcoSource, which may be null.
 */
package com.facebook.analytics2.logger;

import com.facebook.logginginfra.falco.FalcoSource;

import javax.annotation.Nullable;

public interface SourceProvider {
    @Nullable
    FalcoSource getSource();
}
