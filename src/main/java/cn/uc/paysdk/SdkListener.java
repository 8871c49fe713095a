package cn.uc.paysdk;

import android.app.Activity;

import cn.uc.paysdk.util.DebugLog;

/**
 * The SDK's listener of the game's activity, set up before the core plugin runs init.
 */
public class SdkListener {
    /**
     * One instance for the process, made when the class loads; getSdkListener always returns this
     * one.
     */
    private static final SdkListener sInstance = new SdkListener();

    public static SdkListener getSdkListener() {
        return sInstance;
    }

    public void init(Activity activity) {
        DebugLog.info("SdkListener", "init with " + activity);
    }
}
