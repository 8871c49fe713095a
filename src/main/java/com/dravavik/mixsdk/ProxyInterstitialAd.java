/*
 * Lazy singleton that holds the channel's interstitial component from ComponentFactory and
 * forwards showInterstitialAd to it on the main thread. initPlugin must run first. When no
 * component was found, showInterstitialAd logs and returns without showing anything.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.listener.IInterstitialAd;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

public class ProxyInterstitialAd {
    private IInterstitialAd interstitialComponent;

    private static ProxyInterstitialAd instance;
    private static Object Lock = new Object();

    public static ProxyInterstitialAd getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyInterstitialAd();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        // Calling initPlugin again fetches a new component reference and replaces the old one.
        interstitialComponent = (IInterstitialAd) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_InterstitialAD);
        if (interstitialComponent == null) {
            SDKLog.e("初始化插屏组件完成,未接入渠道!");
        }
    }


    public void showInterstitialAd(final InterstitialParams params) {


        if (interstitialComponent == null) {
            SDKLog.e("未接入渠道!");
            return;
        }

        // The component call is queued rather than run directly, so showInterstitialAd returns
        // before the ad is shown.
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                interstitialComponent.showInterstitialAd(params);
            }
        });

    }

}
