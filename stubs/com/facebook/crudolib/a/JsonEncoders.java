// Stand-in for the maker's analytics client: makes encoders.
package com.facebook.crudolib.a;

public final class JsonEncoders {
    private JsonEncoders() {}

    public static JsonEncoder create() {
        return new JsonEncoder();
    }
}
