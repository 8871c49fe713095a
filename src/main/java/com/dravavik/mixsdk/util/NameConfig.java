package com.dravavik.mixsdk.util;

import android.content.Context;

public class NameConfig {
    /**
     * The id of the layout of that name in the application's resources, 0 when there is none.
     */
    public static int getLayoutResources(Context context, String name) {
        // The name is the bare layout name, with no R.layout prefix.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
