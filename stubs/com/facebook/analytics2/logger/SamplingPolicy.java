// Stand-in for the maker's analytics client: the sampling policy. No policy is downloaded, so
// every event is built (rate 1).
package com.facebook.analytics2.logger;

import android.content.Context;

public class SamplingPolicy {
    public SamplingPolicy(Context context) {}

    public Sampling getSampling() {
        return new Sampling();
    }

    public static class Sampling {
        public int rate = 1;
        public boolean hasDownloadedPolicy;
        public boolean inDownloadedConfig;
        public boolean inSessionlessConfig;
    }
}
