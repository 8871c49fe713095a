/*
 * Lazy singleton that wraps the channel's float-ad component from ComponentFactory and forwards
 * loadFloatAd to it on the main thread. Call initPlugin first. Without a component, loadFloatAd
 * logs and does nothing.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.bean.FloatAdParams;
import com.dravavik.mixsdk.listener.IFloatAd;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

public class ProxyFloatAd {
    private IFloatAd floatComponent;

    private static ProxyFloatAd instance;
    private static Object Lock = new Object();

    public static ProxyFloatAd getInstance() {


        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyFloatAd();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces floatComponent with whatever ComponentFactory returns for TYPE_FloatAD,
     * which may be null.
     */
    public void initPlugin() {
        floatComponent = (IFloatAd) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_FloatAD);
        if (floatComponent == null) {
            SDKLog.e("初始化float组件完成,未接入渠道!");
        }
    }


    public void loadFloatAd(final FloatAdParams params) {

        if (floatComponent == null) {
            SDKLog.e("未接入渠道!");
            return;
        }
        // params is final so the Runnable can capture it; the float component receives this same
        // object later.
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                floatComponent.loadFloatAd(params);
            }
        });


    }

}
