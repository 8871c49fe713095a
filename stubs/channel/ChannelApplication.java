/*
 * Stand-in for the channel's application hook, which the manifest names under
 * WINDPLAY_APPLICATION_PROXY_NAME: it logs what the application hands it.
 */
package channel;

import android.app.Application;
import android.content.res.Configuration;

import com.dravavik.mixsdk.listener.IApplicationListener;
import com.dravavik.mixsdk.util.SDKLog;

public class ChannelApplication implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Application application) {
        SDKLog.e("channel application attached: " + application.getPackageName());
    }

    @Override
    public void onProxyCreate(Application application) {
        SDKLog.e("channel application created: " + application.getPackageName());
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        SDKLog.e("channel application configuration: " + newConfig.orientation);
    }
}
