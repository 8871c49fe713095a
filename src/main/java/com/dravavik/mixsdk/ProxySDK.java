/*
 * Acts as the central entry point: it holds the host activity, a main-thread handler, the game's
 * result callback and an optional lifecycle listener. init stores the activity and then has each
 * feature proxy resolve its component through ComponentFactory, starting with the user proxy. The
 * lifecycle methods forward to the listener when one is set. Other proxies send their calls and
 * results through runOnMainThread and onCallBack here, so the callback and listener should be set
 * before init.
 */
package com.dravavik.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dravavik.mixsdk.bean.ScreenOrientation;
import com.dravavik.mixsdk.listener.IActivityListener;
import com.dravavik.mixsdk.listener.ICallBack;

public class ProxySDK {
    /**
     * Type keys passed to ComponentFactory.initComponent; each proxy looks up its component with
     * one of these.
     */
    public static final String TYPE_USER = "iuser";
    public static final String TYPE_PAY = "ipay";
    public static final String TYPE_BannerAD = "ibannerad";
    public static final String TYPE_InterstitialAD = "iinterstitialad";
    public static final String TYPE_RewardVideoAD = "irewardvideoad";
    public static final String TYPE_FullScreenVideoAD = "ifullscreenad";
    public static final String TYPE_FloatAD = "ifloatad";
    public static final String TYPE_NativeAD = "inativead";
	public static final String TYPE_SPLASH = "isplash";
    private static ProxySDK instance;

    private static Object lock = new Object();
    private Activity context = null;
    /**
     * Bound to the main looper when the instance is created, whichever thread calls getInstance
     * first.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private ICallBack iCallBack;
    private IActivityListener activityCallback;
    /**
     * Stays landscape until setOrientation is called.
     */
    private ScreenOrientation orientation = ScreenOrientation.LANDSCAPE;
    private boolean isDebug = false;

    public static ProxySDK getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ProxySDK();
                }
            }
        }
        return instance;
    }

    public void runOnMainThread(Runnable runnable) {
        // Handler.post queues the task even when the caller is already on the main thread, so the
        // runnable runs after the caller returns rather than inline.
        if (this.mainThreadHandler != null) {
            this.mainThreadHandler.post(runnable);
        } else {
            if (context != null) {
                context.runOnUiThread(runnable);
            }
        }
    }

    public void onCallBack(final int code, final Object obj) {
        // The callback is checked when onCallBack is called, not when the task runs, so a game
        // that registers after ProxyUser.initPlugin posts code 100 never receives that report.
        if (iCallBack != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    iCallBack.onCallBack(code, obj);
                }
            });
        }
    }

    public void setActivityCallback(IActivityListener activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void setCallBack(ICallBack callBack) {
        this.iCallBack = callBack;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * SDK初始化方法　
     */
    public void init(Activity activity) {
        // Stored before any proxy initializes, so getContext already returns this activity while
        // the proxies set up.
        this.context = activity;
        // Order matters here. The user proxy goes first and may post the code 100 report at once.
        // The listener's onCreate runs only after every proxy is resolved, and it is forwarded
        // only if setActivityCallback came before init.
        ProxyUser.getInstance().initPlugin();
        ProxyPay.getInstance().initPlugin();
        ProxyBannerAd.getInstance().initPlugin();
        ProxyInterstitialAd.getInstance().initPlugin();
        ProxyRewardVideoAd.getInstance().initPlugin();
        ProxyFullScreenVideoAd.getInstance().initPlugin();
        ProxyFloatAd.getInstance().initPlugin();
        ProxyNativeAd.getInstance().initPlugin();
        if (activityCallback != null) {
            activityCallback.onCreate(activity);
        }
    }

    public void onPause(Activity activity) {
        // Each lifecycle forwarder does nothing when no listener is registered.
        if (activityCallback != null) {
            activityCallback.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        if (activityCallback != null) {
            activityCallback.onResume(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (activityCallback != null) {
            activityCallback.onRestart(activity);
        }
    }

    public void onBackPressed(Activity activity) {
        if (activityCallback != null) {
            activityCallback.onBackPressed(activity);
        }
    }

    public void onStart(Activity activity) {
        if (activityCallback != null) {
            activityCallback.onStart(activity);
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onStop(Activity activity) {
        if (activityCallback != null) {
            activityCallback.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (activityCallback != null) {
            activityCallback.onDestroy(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }


}
