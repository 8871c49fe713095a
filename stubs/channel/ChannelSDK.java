/*
 * Stand-in for the channel's SDK (its sign-in, billing and ad services are not rebuilt here): the
 * channel's parameters, read from config.properties by BaseProxySDK.initBaseSDK.
 */
package channel;

import android.app.Activity;

import com.dravavik.mixsdk.BaseProxySDK;

public class ChannelSDK extends BaseProxySDK {
    private static ChannelSDK instance;

    public static ChannelSDK getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ChannelSDK();
            }
            return instance;
        }
    }

    /**
     * Reads the parameters; false when config.properties is missing.
     */
    public boolean init(Activity activity) {
        initBaseSDK(activity);
        isInited = configData != null;
        return isInited;
    }
}
