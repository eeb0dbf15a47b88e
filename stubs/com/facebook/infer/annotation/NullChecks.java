// Stand-in for the maker's annotation library member: a null check that names what was missing.
package com.facebook.infer.annotation;

public final class NullChecks {
    private NullChecks() {}

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
