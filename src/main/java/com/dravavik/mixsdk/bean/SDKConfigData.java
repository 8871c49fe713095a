package com.dravavik.mixsdk.bean;

import java.util.Map;

/**
 * The channel parameters read from config.properties.
 */
public class SDKConfigData {
    private final Map<String, Object> data;

    public SDKConfigData(Map<String, Object> data) {
        this.data = data;
    }

    /**
     * Null when the key is absent.
     */
    public String getString(String key) {
        Object value = data.get(key);
        // Values are trimmed, so "true " still reads as true.
        return value == null ? null : value.toString().trim();
    }

    public boolean getBoolean(String key) {
        // Absent or any text but true, case ignored, gives false.
        return Boolean.parseBoolean(getString(key));
    }
}
