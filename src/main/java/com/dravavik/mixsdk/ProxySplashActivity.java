/*
 * Serves as a base splash screen that a game subclasses. On creation it asks ComponentFactory for
 * the "isplash" component, then either ends at once through onSplashStop or shows the component's
 * layout, starts the ad fetch and polls for completion. onSplashStop is the one exit point the
 * subclass implements, and it may be called from inside onCreate.
 */
package com.dravavik.mixsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dravavik.mixsdk.listener.ISplash;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.NameConfig;
import com.dravavik.mixsdk.util.SDKLog;

@SuppressLint("Registered")
public abstract class ProxySplashActivity extends Activity {
    /**
     * Uses the looper of the thread that creates the activity, so the polling runnables run on
     * that thread.
     */
    private Handler handler=new Handler();
    private ISplash splashComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashComponent = (ISplash) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_SPLASH);
        if (splashComponent != null) {
            splashComponent.onSplashCreate(this);
        }
        // Three cases end the splash immediately: no component, no custom layout, or an empty
        // layout name.
        if (splashComponent == null) {
            onSplashStop();
        } else {
            if(splashComponent.isCusstomLayout()){
                String layoutName = splashComponent.cusstomLayoutName(this);
                if (TextUtils.isEmpty(layoutName)) {
                    onSplashStop();
                }else{
                    SDKLog.e("splash loaded");
                    // The literal name "null" skips setContentView but still fetches the ad and
                    // starts polling, which leaves the activity without a layout of its own.
                    if(!layoutName.equals("null")){
                        setContentView(NameConfig.getLayoutResources(this,layoutName));
                    }
                    splashComponent.fetchSplashAd(this);
                    delay2Main();
                }
            } else {
                onSplashStop();
            }
        }
    }

    // Polls every 200 ms until the splash component reports it is finished.
    private void delay2Main(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // No timeout: if the component never reports finished, polling continues every 200
                // ms until the activity is destroyed.
                if(splashComponent.isSplashFinifh()){
                    SDKLog.e("splash stop");
                    onSplashStop();
                }else{
                    delay2Main();
                }
            }
        },200);
    }

    public abstract void onSplashStop();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling ends with the activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (splashComponent != null) {
            splashComponent.onSplashNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows back and home key events so they skip the default handling;
        // every other key passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
