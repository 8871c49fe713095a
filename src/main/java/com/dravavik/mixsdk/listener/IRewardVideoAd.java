/*
 * Channel rewarded video component, shown with RewardVideoParams.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.RewardVideoParams;

public interface IRewardVideoAd {
    void showRewardVideo(RewardVideoParams params);
}
