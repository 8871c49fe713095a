/*
 * Checks the channel layer beneath the mix SDK. Launching UnityPlayerActivity must leave
 * ChannelSDK inited with the ad slot ids and channel name from config.properties. The manifest's
 * application listener must see the application's attach, create and configuration calls, and an
 * application with no config.properties must end in the init-failed log. All log checks go through
 * AppStartTest.logged, which searches Robolectric's ShadowLog under SDKLog.TAG.
 */
package com.dravavik.mixsdk;

import static com.quavoto.sdk.AppStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Looper;

import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;
import com.quavoto.sdk.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channel.ChannelSDK;

@RunWith(RobolectricTestRunner.class)
public class ChannelParametersTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume. Draining the main looper then runs whatever the
        // SDK's init posted to the main thread, before any test looks at ChannelSDK.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initBaseSdkParsesConfigIntoTheAdSlotIds() {
        BaseProxySDK sdk = ChannelSDK.getInstance();
        assertTrue(sdk.isInited());
        assertEquals("inter-0001", sdk.getAdInsterposid(1));
        // Slot 1 has an id but slot 2 gives null, so a getter never falls back to another slot's
        // id.
        assertNull(sdk.getAdInsterposid(2));
        assertEquals("fullscreen-0001", sdk.getFullScreenVideoposid(1));
        assertEquals("reward-0001", sdk.getAdRewardVideoposid(1));
        assertEquals("native-0001", sdk.getAdNativeid(1));
        assertEquals("banner-0001", sdk.getAdBannerposid());
        assertEquals("splash-0001", sdk.getAdSplashposid());
        assertEquals("float-0001", sdk.getAdFloatposid());
        assertEquals("test", sdk.getUmeng_appchannel());
    }

    @Test
    public void theManifestsApplicationListenerGetsTheApplicationsLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the configuration message comes from this call; the attached and created messages
        // were logged when Robolectric built the application at startup.
        app.onConfigurationChanged(new Configuration());
        assertTrue(logged(SDKLog.TAG, "channel application attached"));
        assertTrue(logged(SDKLog.TAG, "channel application created"));
        assertTrue(logged(SDKLog.TAG, "channel application configuration"));
    }

    @Test
    public void withoutConfigPropertiesTheUserComponentReportsInitFailed() {
        // An application whose assets, the system's, hold no config.properties; the factory keeps
        // the channel's components.
        ProxyApplication noConfig = new ProxyApplication();
        // The wrapper returns the system AssetManager, which holds none of the app's assets, so
        // this application finds no config.properties.
        noConfig.attachBaseContext(new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return AssetManager.getSystem();
            }
        });
        noConfig.onCreate();
        // The factory is initialised again after the config-less application's onCreate and before
        // ProxySDK.init, the order this test runs them in.
        ComponentFactory.getInstance().init(activity);

        ProxySDK.getInstance().init(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected result is the init-failed callback message.
        assertTrue(logged(SDKLog.TAG, "初始化SDK失败回调"));
    }
}
