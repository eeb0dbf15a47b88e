// Small replacement for androidx.work (not served on Maven Central): only the members the app calls.
package androidx.work;

import android.content.Context;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs periodic work in this process on one background thread: the worker is built by reflection
 * and runs at once, then every interval. Constraints and backoff are not enforced.
 */
public final class WorkManager {
    private static final String TAG = "WorkManager";
    private static WorkManager instance;

    private final Context appContext;
    private final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(
                    runnable -> {
                        Thread thread = new Thread(runnable, TAG);
                        thread.setDaemon(true);
                        return thread;
                    });
    private final Map<String, ScheduledFuture<?>> uniqueWork = new HashMap<>();

    private WorkManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkManager getInstance(Context context) {
        // A new application object is a new process: its work starts afresh.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            if (instance != null) {
                instance.executor.shutdownNow();
            }
            instance = new WorkManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void enqueueUniquePeriodicWork(
            String uniqueWorkName,
            ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy,
            PeriodicWorkRequest request) {
        ScheduledFuture<?> existing = uniqueWork.get(uniqueWorkName);
        if (existing != null && !existing.isDone()) {
            if (existingPeriodicWorkPolicy == ExistingPeriodicWorkPolicy.KEEP) {
                return;
            }
            existing.cancel(false);
        }
        uniqueWork.put(
                uniqueWorkName,
                executor.scheduleAtFixedRate(
                        () -> runWorker(request), 0, request.intervalMillis, TimeUnit.MILLISECONDS));
    }

    private void runWorker(PeriodicWorkRequest request) {
        try {
            request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, new WorkerParameters())
                    .startWork();
        } catch (Exception e) {
            // A failed run counts as a failure of this run only; the next period runs again.
            Log.w(TAG, "Work " + request.workerClass.getName() + " failed", e);
        }
    }
}
