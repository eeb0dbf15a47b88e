// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

import android.content.Context;

/** A worker whose work is one blocking call, run on WorkManager's background thread. */
public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract Result doWork();

    @Override
    final Result startWork() {
        return doWork();
    }
}
