/*
 * Forwards rewarded-video requests to the component that ComponentFactory supplies for the
 * "irewardvideoad" type, through one lazily created shared instance. ProxySDK.init triggers
 * initPlugin; a show request made before that, or when no component was supplied, is logged and
 * dropped.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.bean.RewardVideoParams;
import com.dravavik.mixsdk.listener.IRewardVideoAd;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

public class ProxyRewardVideoAd {
    private static ProxyRewardVideoAd instance;
    private static Object Lock = new Object();
    private IRewardVideoAd rewardVideoComponent;

    public static ProxyRewardVideoAd getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyRewardVideoAd();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        rewardVideoComponent = (IRewardVideoAd) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_RewardVideoAD);
        if(rewardVideoComponent == null){
            SDKLog.e("初始化激励视频组件完成,未接入渠道!");
        }
    }

    public void showRewardVideo(final RewardVideoParams params) {
        if(rewardVideoComponent == null){
            SDKLog.e("未接入渠道!");
            return;
        }
        // The show call is queued on the main thread, so it runs after showRewardVideo has
        // returned, and the component field is read at that later moment.
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoComponent.showRewardVideo(params);
            }
        });
    }
}
