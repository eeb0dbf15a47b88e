// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

/** Conditions a request asks for; stored, not enforced. */
public final class Constraints {
    final NetworkType requiredNetworkType;
    final boolean requiresBatteryNotLow;

    private Constraints(Builder builder) {
        requiredNetworkType = builder.requiredNetworkType;
        requiresBatteryNotLow = builder.requiresBatteryNotLow;
    }

    public static final class Builder {
        private NetworkType requiredNetworkType;
        private boolean requiresBatteryNotLow;

        public Builder setRequiredNetworkType(NetworkType networkType) {
            requiredNetworkType = networkType;
            return this;
        }

        public Builder setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
            this.requiresBatteryNotLow = requiresBatteryNotLow;
            return this;
        }

        public Constraints build() {
            return new Constraints(this);
        }
    }
}
