/*
 * Lazy singleton that gets the channel's banner component from ComponentFactory and forwards
 * loadBanner to it on the main thread. initPlugin must run before loadBanner. Until it does, or
 * when no component is found, loadBanner only logs and returns.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.bean.BannerParams;
import com.dravavik.mixsdk.listener.IBannerAd;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

public class ProxyBannerAd {

    private IBannerAd bannerComponent;

    private static ProxyBannerAd instance;
    private static Object Lock = new Object();

    /**
     * The check inside the lock stops two threads from both building an instance on first use.
     */
    public static ProxyBannerAd getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyBannerAd();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        bannerComponent = (IBannerAd) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_BannerAD);
        if (bannerComponent == null) {
            SDKLog.e("初始化banner组件完成,未接入渠道!");
        }
    }


    public void loadBanner(final BannerParams params) {
        if (bannerComponent == null) {
            SDKLog.e("未接入渠道!");
            return;
        }

        // The component runs later on the main thread with the same params object, so the caller
        // should not change it after this call.
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                bannerComponent.loadBanner(params);
            }
        });

    }
}
