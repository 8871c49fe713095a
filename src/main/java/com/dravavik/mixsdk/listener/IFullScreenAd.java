/*
 * Channel full-screen video component, shown with FullScreenVideoParams.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.FullScreenVideoParams;

public interface IFullScreenAd {
    void showFullScreenAd(FullScreenVideoParams params);
}
