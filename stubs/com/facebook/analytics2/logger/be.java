// Stand-in for the maker's analytics client: the application the events belong to.
package com.facebook.analytics2.logger;

import android.content.Context;

public class be {
    public final Context a;
    public final String b;

    public be(Context context, String appId) {
        this.a = context;
        this.b = appId;
    }
}
