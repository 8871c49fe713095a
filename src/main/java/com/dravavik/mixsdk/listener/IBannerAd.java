/*
 * Channel banner component; loads a banner from its parameters.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.BannerParams;

public interface IBannerAd {
    void loadBanner(BannerParams params);
}
