/*
 * Receives the host activity's lifecycle callbacks, back presses, new intents and activity
 * results, so a channel component can follow the game's activity.
 */
package com.dravavik.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;

public interface IActivityListener {
    void onCreate(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onBackPressed(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
