/*
 * Hooks for the application's base-context attach, creation and configuration changes.
 */
package com.dravavik.mixsdk.listener;

import android.app.Application;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyAttachBaseContext(Application application);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration newConfig);
}
