// Stand-in for the maker's annotation library member: a null check that names what was missing.
package com.facebook.infer.annotation;

public final class a_2 {
    private a_2() {}

    public static <T> T a(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
