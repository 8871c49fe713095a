/*
 * Lazy singleton that holds the full-screen video component returned by ComponentFactory and
 * forwards showFullScreenAd to it on the main thread. initPlugin must have run first. When no
 * channel component exists, showFullScreenAd only logs.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.bean.FullScreenVideoParams;
import com.dravavik.mixsdk.listener.IFullScreenAd;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

public class ProxyFullScreenVideoAd {
    private IFullScreenAd mFullScreenAdComponent;

    private static ProxyFullScreenVideoAd instance;
    private static Object Lock = new Object();

    public static ProxyFullScreenVideoAd getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyFullScreenVideoAd();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        // The cast assumes the component registered for TYPE_FullScreenVideoAD implements
        // IFullScreenAd; any other type throws ClassCastException here.
        mFullScreenAdComponent = (IFullScreenAd) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_FullScreenVideoAD);
        if (mFullScreenAdComponent == null) {
            SDKLog.e("初始化全屏视频组件完成,未接入渠道!");
        }
    }


    public void showFullScreenAd(final FullScreenVideoParams params) {

        if (mFullScreenAdComponent == null) {
            SDKLog.e("未接入渠道!");
            return;
        }
        // The null check above runs on the caller's thread, and the show itself is queued for the
        // main thread.
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFullScreenAdComponent.showFullScreenAd(params);
            }
        });

    }

}
