/*
 * Holds the native ad component that ComponentFactory makes for the ProxySDK.TYPE_NativeAD key;
 * getInstance creates the single instance on first use, under a lock.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.listener.INativeAd;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

/**
 * Singleton for native ads; holds the channel component that initPlugin finds.
 */
public class ProxyNativeAd {
    private INativeAd nativeComponent;

    private static ProxyNativeAd instance;
    private static Object Lock = new Object();

    public static ProxyNativeAd getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyNativeAd();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier component; it is null when the config names none or it can't be made,
     * which is only logged.
     */
    public void initPlugin() {
        nativeComponent = (INativeAd) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_NativeAD);
        if (nativeComponent == null) {
            SDKLog.e("初始化原生广告组件完成,未接入渠道!");
        }
    }
}
