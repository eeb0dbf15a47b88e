// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

import android.content.Context;

/** Base of a worker: built by WorkManager by reflection with (Context, WorkerParameters). */
public abstract class ListenableWorker {
    private final Context appContext;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    /** Runs the work on the calling thread. */
    abstract Result startWork();

    /** The outcome of one run. */
    public static final class Result {
        private static final Result SUCCESS = new Result();

        private Result() {}

        public static Result success() {
            return SUCCESS;
        }
    }
}
