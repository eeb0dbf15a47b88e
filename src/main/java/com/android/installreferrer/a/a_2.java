package com.android.installreferrer.a;

import android.util.Log;

public final class a_2 {
    // Logs a warning when the tag is loggable at WARN (5) level
    public static void a(String TAG, String msg) {
        // Skipped when the tag's configured level is above WARN.
        if (Log.isLoggable(TAG, 5)) {
            Log.w(TAG, msg);
        }
    }
}
