/*
 * Two integer priority levels, HIGH as 1 and NORMAL as 2. values returns a copy of both, so
 * callers cannot alter the shared array.
 */
package com.facebook.analytics2.logger;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class Priority {
    public static final int HIGH = 1;
    public static final int NORMAL = 2;
    private static final int[] VALUES = {HIGH, NORMAL};

    public static int[] values() {
        return VALUES.clone();
    }

    private Priority() {
    }
}
