// Stand-in for the maker's analytics client: makes encoders.
package com.facebook.crudolib.a;

public final class h {
    private h() {}

    public static g a() {
        return new g();
    }
}
