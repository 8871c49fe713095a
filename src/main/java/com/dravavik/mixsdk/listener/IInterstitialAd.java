/*
 * Channel interstitial component, shown with InterstitialParams.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.InterstitialParams;

public interface IInterstitialAd {
    void showInterstitialAd(InterstitialParams params);
}
