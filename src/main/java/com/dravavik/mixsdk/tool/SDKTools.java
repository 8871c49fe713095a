/*
 * Reads the SDK's settings from two places, the pairs of assets/config.properties and the
 * manifest's application meta-data, and offers a null-or-empty string test.
 */
package com.dravavik.mixsdk.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {
    private static final String CONFIG_FILE = "config.properties";

    /**
     * The pairs of assets/config.properties; null when the file is missing.
     */
    public static Map<String, Object> getSDKConfigData(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            // Read as UTF-8 through a Reader; Properties.load on a raw stream would take
            // ISO-8859-1 and garble non-Latin values.
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            // A file that can't be opened or read gives null rather than an empty map, so callers
            // such as ComponentFactory must check for null.
            return null;
        }
        Map<String, Object> data = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            data.put(name, properties.getProperty(name));
        }
        return data;
    }

    /**
     * The application's manifest meta-data value under name, or null.
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Any meta-data type comes back as its toString, so a numeric value 123 is returned as
            // "123".
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isNullOrEmpty(String value) {
        // Only null and "" count as empty; a string of spaces does not.
        return value == null || value.length() == 0;
    }
}
