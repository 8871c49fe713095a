package com.quavoto.sdk;

import android.content.Intent;

import com.dravavik.mixsdk.ProxySplashActivity;

/**
 * The launcher: once the channel's splash stops, the game starts.
 */
public class SplashActivity extends ProxySplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, UnityPlayerActivity.class));
        // Finishing keeps the splash off the back stack, so Back leaves the game instead of coming
        // here.
        finish();
    }
}
