/*
 * Reads and writes string values by key in one private SharedPreferences file.
 */
package cn.uc.paysdk.common;

import android.content.Context;

public class SharePreferenceCustom {
    private static final String NAME = "paysdk_userdata";

    /**
     * "" when nothing is kept under the key.
     */
    public static String getUserdata(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveUserdata(Context context, String key, String value) {
        // apply updates memory at once and the file later, so a following getUserdata already sees
        // the value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
