/*
 * Logs errors under the one tag "sdk".
 */
package com.dravavik.mixsdk.util;

import android.util.Log;

public class SDKLog {
    public static final String TAG = "sdk";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
