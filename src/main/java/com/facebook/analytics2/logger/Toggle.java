/*
 * Interface with a single boolean check, isEnabled.
 */
package com.facebook.analytics2.logger;

public interface Toggle {
    boolean isEnabled();
}
