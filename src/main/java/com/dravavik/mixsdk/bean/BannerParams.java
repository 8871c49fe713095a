/*
 * Carries what a banner load needs: a frame container, a relative layout and a type, filled by
 * setters; of the three, only the frame container can be read back through a getter.
 */
package com.dravavik.mixsdk.bean;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class BannerParams {
    private FrameLayout bannerContainer;
    private RelativeLayout bannerRelativeLayout;
    private int type;

    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(FrameLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public void setBannerRelativeLayout(RelativeLayout bannerRelativeLayout) {
        this.bannerRelativeLayout = bannerRelativeLayout;
    }

    public void setType(int type) {
        this.type = type;
    }
}
