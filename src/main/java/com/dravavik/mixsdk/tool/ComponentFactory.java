package com.dravavik.mixsdk.tool;

import android.app.Activity;
import android.content.Context;

import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.util.SDKLog;

import java.util.Map;

/**
 * Makes the channel's components from the class names that config.properties gives under the
 * ProxySDK.TYPE_* keys.
 */
public class ComponentFactory {
    private static ComponentFactory instance;
    private static Object Lock = new Object();
    private Map<String, Object> config;

    public static ComponentFactory getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ComponentFactory();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Null when config.properties can't be read; every initComponent then gives null.
        config = SDKTools.getSDKConfigData(context);
    }

    /**
     * The component named under the type key, made with the activity that ProxySDK holds; null
     * when none is named or it can't be made.
     */
    public Object initComponent(String type) {
        // SDKTools stores only strings, so the cast holds.
        String className = config == null ? null : (String) config.get(type);
        // An empty name counts as none; a blank name passes here and fails in Class.forName.
        if (SDKTools.isNullOrEmpty(className)) {
            SDKLog.e("no component for " + type);
            return null;
        }
        try {
            // The component class needs a public constructor taking an Activity; the activity goes
            // in as ProxySDK holds it.
            return Class.forName(className.trim()).getConstructor(Activity.class)
                    .newInstance(ProxySDK.getInstance().getContext());
        } catch (Exception e) {
            SDKLog.e("component " + className + " for " + type + " can't be made: " + e);
            return null;
        }
    }
}
