/*
 * Channel floating ad component, loaded from FloatAdParams.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.FloatAdParams;

public interface IFloatAd {
    void loadFloatAd(FloatAdParams params);
}
