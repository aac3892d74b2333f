/*
 * Debug and error logging under one tag, off until enableLog(true); the flag is static, so it
 * applies process-wide, and null messages print as null.
 */
package com.selvanix.core.b;

import android.util.Log;

public class Logger {
    private static final String TAG = "SelvanixCore";
    private static boolean enabled = false;

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String message) {
        if (enabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void e(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
