// Stand-in for the maker's analytics client: the sampling policy. No policy is downloaded, so
// every event is built (rate 1).
package com.facebook.analytics2.logger;

import android.content.Context;

public class cj {
    public cj(Context context) {}

    public Sampling a() {
        return new Sampling();
    }

    public static class Sampling {
        public int c = 1;
        public boolean d;
        public boolean e;
        public boolean f;
    }
}
