/*
 * Application subclass that keeps a static reference to itself and builds SDKConfigData from the
 * data SDKTools reads. It forwards attach, create and configuration-change events to an optional
 * IApplicationListener, whose class name is read through SDKTools.getMetaData under PROXY_NAME.
 * The order is fixed by the system: attachBaseContext creates the listener first, then onCreate
 * stores sInstance, initializes ComponentFactory and calls onProxyCreate.
 */
package com.dravavik.mixsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.dravavik.mixsdk.bean.SDKConfigData;
import com.dravavik.mixsdk.listener.IApplicationListener;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.tool.SDKTools;

import java.util.Map;

public class ProxyApplication extends Application {

    private static final String PROXY_NAME = "WINDPLAY_APPLICATION_PROXY_NAME";
    private static ProxyApplication sInstance;
    private static Object lock = new Object();

    /**
     * If this runs before onCreate, it builds an instance with new that the system never attached.
     * onCreate later overwrites sInstance with the system-created object.
     */
    public static ProxyApplication getInstance() {
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new ProxyApplication();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // sInstance is stored before ComponentFactory.init, so code reached from that init that
        // calls getInstance gets this object.
        sInstance = this;
        ComponentFactory.getInstance().init(this);
        if (listener != null) {
            listener.onProxyCreate(this);
        }
    }

    /**
     * The config is read again on every call and wrapped in a new SDKConfigData. The method
     * returns null when SDKTools yields no data.
     */
    public SDKConfigData getSDKConfigData() {
        Map<String, Object> data = SDKTools.getSDKConfigData(this);
        if (data != null) {
            return new SDKConfigData(data);
        }
        Log.e("tag", "config.properties文件缺失");
        return null;
    }

    private IApplicationListener listener;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 代理Application
        listener = initProxyApplication();
        if (listener != null)
            listener.onProxyAttachBaseContext(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null)
            listener.onProxyConfigurationChanged(newConfig);
    }

    private IApplicationListener initProxyApplication() {
        String className = SDKTools.getMetaData(this, PROXY_NAME);
        // A null or empty class name means no listener, which is why every forwarding call checks
        // listener for null.
        if (className == null || SDKTools.isNullOrEmpty(className)) return null;
        IApplicationListener listener = null;
        try {
            // The class needs a public no-argument constructor. A missing class or a failed
            // construction is printed and gives null, but a class that is not an
            // IApplicationListener throws an uncaught ClassCastException here.
            listener = (IApplicationListener) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return listener;
    }
}
