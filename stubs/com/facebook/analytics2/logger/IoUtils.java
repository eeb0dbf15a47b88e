// Stand-in for the maker's analytics library member (bounds checks for the writers and readers).
package com.facebook.analytics2.logger;

final class IoUtils {
    private IoUtils() {}

    static void checkBounds(int arrayLength, int offset, int count) {
        if ((offset | count) < 0 || offset > arrayLength - count) {
            throw new ArrayIndexOutOfBoundsException(
                    "length=" + arrayLength + "; offset=" + offset + "; count=" + count);
        }
    }

    static StringIndexOutOfBoundsException indexOutOfBounds(String s, int offset, int count) {
        return new StringIndexOutOfBoundsException(
                "length=" + s.length() + "; offset=" + offset + "; count=" + count);
    }
}
