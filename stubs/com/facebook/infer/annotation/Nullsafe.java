// Stand-in for the maker's annotation library member (nullness checking mode marker).
package com.facebook.infer.annotation;

public @interface Nullsafe {
    Mode value();

    enum Mode {
        LOCAL
    }
}
