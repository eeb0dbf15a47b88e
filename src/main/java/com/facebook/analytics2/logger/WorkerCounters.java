/*
 * Interface reporting a current and a maximum count, annotated for use on worker threads.
 */
package com.facebook.analytics2.logger;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerCounters {
    int getCount();

    int getMaxCount();
}
