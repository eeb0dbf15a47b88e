/*
 * LoggerComponent implementation that declares no members beyond a no-argument constructor.
 */
package com.facebook.analytics2.logger;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class EmptyLogger implements LoggerComponent {
    public EmptyLogger() {
    }
}
