/*
 * Walks the start path one step at a time. The manifest's application must be ProxyApplication and
 * also its singleton. The launcher activity must hold off for its splash and then start
 * UnityPlayerActivity and finish. The player must put exactly one UnityPlayer view in its
 * container and log a successful SDK init. The file also supplies logged, the log lookup that the
 * other test classes import.
 */
package com.quavoto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dravavik.mixsdk.ProxyApplication;
import com.dravavik.mixsdk.util.SDKLog;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android would: the application and the launcher activity that the manifest
 * names. What the app logs is printed, so this run shows what it did.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void showLog() {
        // Robolectric then echoes every log call to standard output as well as recording it.
        ShadowLog.stream = System.out;
    }

    @Test
    public void launcherWaitsForTheSplashThenStartsThePlayerAndTheSdkReportsInit() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ProxyApplication);
        assertSame(app, ProxyApplication.getInstance());

        // The launcher class is read from the manifest at run time, so the test follows whatever
        // activity the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper drains with no time passing, nothing has been started yet, so the
        // launcher does not move on at once.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Advancing the clock by two seconds runs the delayed tasks. ChannelSplash alone waits
        // SHOW_MILLIS, one second, before it reports finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The player is built from the very intent the launcher started.
        UnityPlayerActivity player = Robolectric.buildActivity(UnityPlayerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = player.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertTrue(logged(SDKLog.TAG, "初始化SDK成功回调"));
    }

    /**
     * True when any entry under the tag contains the text anywhere in its message. Entries pile up
     * across the whole test unless ShadowLog.clear is called.
     */
    public static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(msg));
    }
}
