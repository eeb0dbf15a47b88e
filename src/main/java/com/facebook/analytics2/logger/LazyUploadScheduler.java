/*
 * Defers choosing an UploadScheduler until first use, then forwards every call to it. The first
 * call looks up a factory class by name and calls its static createUploadSchedulerImpl with the
 * context. If that yields null or any step throws, a FallbackUploadScheduler is used instead. The
 * choice is made once, under the instance lock, and reused afterwards.
 */
package com.facebook.analytics2.logger;

import android.content.ComponentName;
import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
final class LazyUploadScheduler extends UploadScheduler {
    private final Context context;
    @Nullable
    private UploadScheduler delegate;

    public LazyUploadScheduler(Context context) {
        this.context = context;
    }

    @Override
    public void schedule(int jobId, @Nullable String uuid, UploadInterval uploadInterval, long intervalDuration, long minJobRunTime) {
        getDelegate().schedule(jobId, uuid, uploadInterval, intervalDuration, minJobRunTime);
    }

    @Override
    public void cancel(int jobId) {
        getDelegate().cancel(jobId);
    }

    @Override
    public ComponentName getComponent() {
        return getDelegate().getComponent();
    }

    @Override
    public long getRetryDelay(int retryCount) {
        return getDelegate().getRetryDelay(retryCount);
    }

    @Nonnull
    private synchronized UploadScheduler getDelegate() {
        if (this.delegate == null) {
            UploadScheduler impl = loadGooglePlayScheduler(this.context);
            this.delegate = impl == null ? new FallbackUploadScheduler(this.context) : impl;
        }
        return this.delegate;
    }

    @Nullable
    private static UploadScheduler loadGooglePlayScheduler(Context context) {
        UploadScheduler impl;
        try {
            // invoke receives null as the target because the method is static; a missing class or
            // method throws here and is caught below.
            impl = (UploadScheduler) Class.forName("com.facebook.analytics2.logger.GooglePlayServicesFactory").getDeclaredMethod("createUploadSchedulerImpl", Context.class).invoke(null, context);
        } catch (Exception e) {
            impl = null;
        }
        return impl;
    }
}
