// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

import java.util.concurrent.TimeUnit;

/** A worker class to run every interval; constraints and backoff are stored, not enforced. */
public final class PeriodicWorkRequest {
    final Class<? extends ListenableWorker> workerClass;
    final long intervalMillis;
    final Constraints constraints;
    final BackoffPolicy backoffPolicy;
    final long backoffDelayMillis;

    private PeriodicWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        intervalMillis = builder.intervalMillis;
        constraints = builder.constraints;
        backoffPolicy = builder.backoffPolicy;
        backoffDelayMillis = builder.backoffDelayMillis;
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private final long intervalMillis;
        private Constraints constraints;
        private BackoffPolicy backoffPolicy;
        private long backoffDelayMillis;

        public Builder(
                Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit unit) {
            this.workerClass = workerClass;
            // Not raised to the fifteen-minute minimum that androidx.work enforces on periodic
            // intervals.
            intervalMillis = unit.toMillis(repeatInterval);
        }

        public Builder setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setBackoffCriteria(BackoffPolicy policy, long delay, TimeUnit unit) {
            backoffPolicy = policy;
            // Not clamped to the ten-second to five-hour range that androidx.work applies.
            backoffDelayMillis = unit.toMillis(delay);
            return this;
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
