package cn.uc.paysdk.util;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.uc.paysdk.face.commons.SDKError;

public class ArgChecker {
    /**
     * A null activity is left to the caller; one that is finishing can't host the SDK.
     */
    public static void checkContext(Activity activity) throws SDKError {
        if (activity != null && activity.isFinishing()) {
            throw new SDKError("activity is finishing");
        }
    }

    /**
     * The pay info is a JSON object.
     */
    public static void checkPayInfo(String payInfo, Intent intent) throws SDKError {
        try {
            // Any text that is not a JSON object, "" or an array included, fails with 4096; the
            // intent is not read.
            new JSONObject(payInfo);
        } catch (JSONException e) {
            throw new SDKError("pay info is not a JSON object", 4096);
        }
    }
}
