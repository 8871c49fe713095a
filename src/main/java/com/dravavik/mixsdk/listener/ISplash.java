package com.dravavik.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;

public interface ISplash {
    void onSplashCreate(Activity activity);

    /**
     * Implementations must override isCusstomLayout and cusstomLayoutName spelled exactly as here.
     */
    boolean isCusstomLayout();

    /**
     * "" skips the splash; "null" shows it without a layout of its own.
     */
    String cusstomLayoutName(Activity activity);

    void fetchSplashAd(Activity activity);

    boolean isSplashFinifh();

    void onSplashNewIntent(Intent intent);
}
