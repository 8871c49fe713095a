package cn.uc.paysdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.paysdk.face.commons.SDKError;

public class CommonVars {
    /**
     * The SDK's version, the key under which its init data is kept.
     */
    public static final String SDK_VERSION = "paysdk_1.0.0";
    public static String GAME_ID;
    public static boolean debugMode = false;
    /**
     * Set by pay; exitSDK stops SDKService with it.
     */
    public static Context context;
    /**
     * The log server's address, a setting of the game's: the "log_server" extra.
     */
    public static String LOG_SERVER;

    /**
     * Takes the game's parameters from the bundle; an error names the one that is missing.
     */
    public static SDKError initVars(Activity activity, Bundle bundle) {
        // When either is missing nothing is kept, and GAME_ID stays as it was.
        if (activity == null || bundle == null) {
            return new SDKError("init params are missing");
        }
        String gameId = bundle.getString("game_id");
        // An empty game_id counts as missing; log_server is optional and may leave LOG_SERVER
        // null.
        if (TextUtils.isEmpty(gameId)) {
            return new SDKError("game_id is missing");
        }
        GAME_ID = gameId;
        LOG_SERVER = bundle.getString("log_server");
        // Null means every required parameter was found.
        return null;
    }
}
