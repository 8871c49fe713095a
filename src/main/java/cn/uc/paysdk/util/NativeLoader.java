/*
 * Loads the native library in three steps: copy it from the assets to a file, System.load that
 * file, then run NativeApi.Initialize with the application context, bundle, assets and a private
 * data folder. A failed step logs and returns its own code, skipping the rest; only a full pass
 * sets sLoaded, so later calls return 0 at once and a failure can be retried.
 */
package cn.uc.paysdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.File;

import cn.uc.paysdk.common.utils.NativeApi;

/**
 * Loads the SDK's native library from its assets and initializes it.
 */
public class NativeLoader {
    private static final String TAG = "NativeLoader";
    public static final int ERR_COPY = 1;
    public static final int ERR_LOAD = 2;
    public static final int ERR_INIT = 3;
    private static boolean sLoaded;

    /**
     * 0 once the library is loaded and NativeApi.Initialize has run, else an error code.
     */
    public static synchronized int load(Activity activity, Bundle bundle) {
        if (sLoaded) {
            return 0;
        }
        String soPath = NativeApi.getSoFullPath(activity);
        if (!NativeApi.copyFileFromAssets(activity, NativeApi.getLoadSDKPath(), soPath)) {
            DebugLog.error(TAG, ERR_COPY, "native library not copied");
            return ERR_COPY;
        }
        try {
            System.load(soPath);
        } catch (Throwable e) {
            DebugLog.error(TAG, ERR_LOAD, "native library not loaded: " + e);
            return ERR_LOAD;
        }
        File dataDir = activity.getDir(NativeApi.SDK_FILE_PATH, Context.MODE_PRIVATE);
        int result = NativeApi.Initialize(activity.getApplicationContext(), bundle,
                activity.getAssets(), dataDir.getAbsolutePath());
        if (result != 0) {
            DebugLog.error(TAG, ERR_INIT, "native init failed: " + result);
            return ERR_INIT;
        }
        sLoaded = true;
        return 0;
    }
}
