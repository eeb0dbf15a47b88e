package com.android.installreferrer.a;

import android.util.Log;

public final class InstallReferrerCommons {
    // Logs a warning when the tag is loggable at WARN (5) level
    public static void logWarn(String TAG, String msg) {
        // Skipped when the tag's configured level is above WARN.
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, msg);
        }
    }
}
