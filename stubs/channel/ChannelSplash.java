/*
 * Stand-in for the channel's splash ad: with a splash id in config.properties it shows a plain
 * placeholder for a moment, then reports finished; with none it asks to skip.
 */
package channel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.dravavik.mixsdk.listener.ISplash;
import com.dravavik.mixsdk.tool.SDKTools;
import com.dravavik.mixsdk.util.SDKLog;

public class ChannelSplash implements ISplash {
    public static final long SHOW_MILLIS = 1000;
    private String splashId;
    private boolean finished;

    public ChannelSplash(Activity activity) {
    }

    @Override
    public void onSplashCreate(Activity activity) {
        ChannelSDK.getInstance().init(activity);
        splashId = ChannelSDK.getInstance().getAdSplashposid();
    }

    @Override
    public boolean isCusstomLayout() {
        return !SDKTools.isNullOrEmpty(splashId);
    }

    @Override
    public String cusstomLayoutName(Activity activity) {
        return isCusstomLayout() ? "null" : "";
    }

    @Override
    public void fetchSplashAd(Activity activity) {
        activity.setContentView(ChannelAds.placeholder(activity, "SPLASH " + splashId, Color.rgb(74, 20, 140)));
        new Handler(Looper.getMainLooper()).postDelayed(() -> finished = true, SHOW_MILLIS);
    }

    @Override
    public boolean isSplashFinifh() {
        return finished;
    }

    @Override
    public void onSplashNewIntent(Intent intent) {
        SDKLog.e("channel splash onNewIntent");
    }
}
