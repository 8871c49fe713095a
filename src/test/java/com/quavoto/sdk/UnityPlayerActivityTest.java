/*
 * Drives UnityPlayerActivity from both sides: ad requests arriving from Unity through
 * UnityCallAndroid, the back key and the exit dialog, input and lifecycle forwarding, the launch
 * and logo fades, and a pay request. Results are read back from ShadowLog. Messages under
 * UnityPlayer.TAG show what was sent to Unity or called on the player, and messages under
 * SDKLog.TAG show what the channel received. Each test starts from a set-up activity with the main
 * looper drained and the log cleared.
 */
package com.quavoto.sdk;

import static com.quavoto.sdk.AppStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dravavik.mixsdk.ProxyInterstitialAd;
import com.dravavik.mixsdk.ProxyPay;
import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.bean.PayParams;
import com.dravavik.mixsdk.util.SDKLog;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // The controller is kept so that a test can later drive the activity through the rest of
        // its lifecycle.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        idle();
        // Clearing after startup drops the init messages, so later checks see only what the test
        // itself caused.
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only calls to Unity's PlatformCallBack.AndroidCallUnity and returns the text between
     * the first '(' and the first ')'. For example, a message ending in AndroidCallUnity(1) gives
     * "1". A matching message with no ')' would make substring throw.
     */
    private static List<String> toUnity() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("UnitySendMessage PlatformCallBack.AndroidCallUnity"))
                .map(msg -> msg.substring(msg.indexOf('(') + 1, msg.indexOf(')')))
                .collect(Collectors.toList());
    }

    @Test
    public void adsAskedForByUnityReachTheChannelAndTheirResultsReachUnity() {
        // " REWARD " carries spaces on both sides, so the name is expected to be trimmed. Each of
        // the three ads is expected to send "1" back to Unity.
        for (String type : new String[]{"INTER", " REWARD ", "FULLSCREEN"}) {
            activity.UnityCallAndroid(type);
            idle();
        }
        assertEquals(List.of("1", "1", "1"), toUnity());

        activity.UnityCallAndroid("BANNER");
        idle();
        // The banner result is a view: one child is put in the container and left visible.
        ViewGroup banner = activity.findViewById(R.id.bannerContainer);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void noneDoesNothingAndAnUnknownNameThrows() {
        activity.UnityCallAndroid("NONE");
        idle();
        // NONE sends nothing to Unity.
        assertTrue(toUnity().isEmpty());
        try {
            // An unknown name is expected to throw right away from UnityCallAndroid, not later on
            // the looper.
            activity.UnityCallAndroid("POPUP");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void anAdSlotWithNoIdSends0ToUnity() {
        InterstitialParams params = new InterstitialParams();
        // Slot 2 has no interstitial id, as ChannelParametersTest shows, so the request is
        // expected to send "0" to Unity.
        params.setIndex(2);
        ProxyInterstitialAd.getInstance().showInterstitialAd(params);
        idle();
        assertEquals(List.of("0"), toUnity());
    }

    @Test
    public void backKeyAsksToExitAndCancelIsReported() {
        // A back-key press opens the exit dialog. Its negative button is the cancel choice, which
        // is expected to log the cancel message and leave the activity running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logged(SDKLog.TAG, "退出游戏取消"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlayerAndTheChannelAndInputReachesThePlayer() {
        long now = SystemClock.uptimeMillis();
        // Touch, generic motion and key events are each expected to reach the player as one
        // injectEvent message, three in all.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 10, 10, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(3, ShadowLog.getLogsForTag(UnityPlayer.TAG).stream()
                .filter(item -> item.msg.startsWith("injectEvent")).count());

        // The chain passes through pause and stop twice, but logged only needs one match per name.
        // onRestart comes only from the restart step.
        controller.newIntent(new Intent()).pause().stop().restart().start().resume().pause().stop().destroy();
        for (String call : new String[]{"onNewIntent", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onDestroy"}) {
            assertTrue(call, logged(SDKLog.TAG, "channel " + call));
        }
        // The player side is expected to see pause, resume and quit, with quit coming from
        // destroy.
        for (String call : new String[]{"pause", "resume", "quit"}) {
            assertTrue(call, logged(UnityPlayer.TAG, call));
        }
    }

    @Test
    public void showLaunchAndShowLogoFadeOutTheirViews() {
        View launch = activity.findViewById(R.id.launchContainer);
        View logo = activity.findViewById(R.id.logoContainer);
        assertEquals(View.VISIBLE, launch.getVisibility());
        activity.showLaunch();
        activity.showLogo();
        // Five seconds of looper time lets both fades finish, after which each view is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, logo.getVisibility());
        assertEquals(View.GONE, launch.getVisibility());
    }

    @Test
    public void payReachesTheChannelWhichAnswersUnpaid() {
        // An empty PayParams is enough because ChannelPay answers 121 to every order. The expected
        // result is the pay-failed callback message.
        ProxyPay.getInstance().pay(new PayParams());
        idle();
        assertTrue(logged(SDKLog.TAG, "支付失败回调"));
    }
}
