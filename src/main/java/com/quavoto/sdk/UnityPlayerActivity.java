/*
 * Hosts the Unity player inside the activity_main layout, next to launch, logo and banner views,
 * and wires the player to the ProxySDK channel layer. onCreate installs the result callback, debug
 * mode and landscape orientation before ProxySDK.init. The callback relays ad results back to
 * Unity through UnitySendMessage. UnityCallAndroid turns an ad-type string into a call on one of
 * the ad proxy singletons. Lifecycle events go to both UnityPlayer and ProxySDK, and input goes to
 * Unity, except the back key, which first offers the channel's exit flow.
 */
package com.quavoto.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dravavik.mixsdk.ProxyBannerAd;
import com.dravavik.mixsdk.ProxyFloatAd;
import com.dravavik.mixsdk.ProxyFullScreenVideoAd;
import com.dravavik.mixsdk.ProxyInterstitialAd;
import com.dravavik.mixsdk.ProxyRewardVideoAd;
import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.ProxyUser;
import com.dravavik.mixsdk.bean.BannerParams;
import com.dravavik.mixsdk.bean.FloatAdParams;
import com.dravavik.mixsdk.bean.FullScreenVideoParams;
import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.bean.RewardVideoParams;
import com.dravavik.mixsdk.bean.ScreenOrientation;
import com.dravavik.mixsdk.listener.ICallBack;
import com.dravavik.mixsdk.util.SDKLog;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    private ViewGroup container;

    private ViewGroup m4399Container;
    private ViewGroup launchContainer;
    private ViewGroup logoContainer;

    private static final String TAG = "UnityPlayerActivity";

    /**
     * Shared by showLaunch and showLogo to delay their fade-outs.
     */
    private static Handler mHandler = new Handler();

    /**
     * Given to ProxySDK in onCreate, it receives an integer result code plus optional data. Codes
     * not listed fall to default and are ignored.
     */
    private ICallBack callBack = new ICallBack() {
        @Override
        public void onCallBack(int type, Object data) {
            switch (type) {
                case 100:
                    SDKLog.e("初始化SDK成功回调");
                    break;
                case 101:
                    SDKLog.e("初始化SDK失败回调");
                    break;
                case 120:
                    SDKLog.e("支付成功回调，结果：" + data);
                    break;
                case 121:
                    SDKLog.e("支付失败回调，原因：" + data);
                    break;
                case 122:
                    SDKLog.e("支付取消，原因：" + data);
                    break;
                case 111:
                    SDKLog.e("退出游戏成功回调");
                    // System.exit(0) ends the whole process right after finish, so nothing after
                    // this point runs.
                    finish();
                    System.exit(0);
                    break;
                case 112:
                    SDKLog.e("退出游戏取消");
                    break;
                case 203:
                    break;
                // 把广告回调结果通知给Unity
                case 215:
                case 222:
                    // The GameObject "PlatformCallBack" and the method "AndroidCallUnity" must
                    // exist on the Unity side for this "1" (or the "0" below) to arrive.
                    UnityPlayer.UnitySendMessage("PlatformCallBack", "AndroidCallUnity", "1");
                    break;
                case 224:
                    UnityPlayer.UnitySendMessage("PlatformCallBack", "AndroidCallUnity", "0");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        // The later setContentView replaces this view, which leaves the player with no parent so
        // it can be added to container below.
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        setContentView(R.layout.activity_main);
        container = findViewById(R.id.container);
        container.addView(mUnityPlayer);
        launchContainer = findViewById(R.id.launchContainer);
        logoContainer = findViewById(R.id.logoContainer);

        // The callback, debug flag and orientation are set before init, so init's result codes
        // (100 or 101) already reach callBack.
        ProxySDK.getInstance().setCallBack(callBack);
        ProxySDK.getInstance().setDebug(true);
        ProxySDK.getInstance().setOrientation(ScreenOrientation.LANDSCAPE);
        ProxySDK.getInstance().init(this);
    }

    // 显示启动页
    public void showLaunch() {
        // Waits 3000 ms, then fades the launch view over 1000 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //渐变隐藏启动屏
                AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.1f);
                // The alpha ends at 0.1, not 0, so the view stays faintly visible until
                // onAnimationEnd sets it GONE. That also removes it from layout and stops it
                // receiving touches.
                hideAnimation.setDuration(1000);
                launchContainer.startAnimation(hideAnimation);
                // The listener is attached in the same main-thread run, before any frame draws the
                // animation, so onAnimationEnd still fires.
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        launchContainer.setVisibility(View.GONE);
                    }
                });
            }
        }, 3000);
    }

    /**
     * Same fade pattern as showLaunch, for logoContainer: it waits 2000 ms, then fades over 500
     * ms. Neither fade method is called within this class.
     */
    public void showLogo() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //渐变隐藏启动屏
                AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.1f);
                hideAnimation.setDuration(500);
                logoContainer.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        logoContainer.setVisibility(View.GONE);
                    }
                });
            }
        }, 2000);
    }

    public void UnityCallAndroid(String type) {
        // type must spell an ADTYPE constant exactly apart from surrounding spaces. For example,
        // "REWARD " works, "reward" throws IllegalArgumentException, and null throws
        // NullPointerException.
        ADTYPE adtype = Enum.valueOf(ADTYPE.class, type.trim());
        // NONE, SPLASH and VIDEO match no case and do nothing.
        switch (adtype) {
            case BANNER:
                // Each branch posts to the UI thread because it looks up views or starts ad work
                // tied to them, while the caller may be on another thread.
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BannerParams bannerParams = new BannerParams();
                        FrameLayout bannerContainer = UnityPlayerActivity.this.findViewById(R.id.bannerContainer);
                        RelativeLayout bannerRelativeLayout = UnityPlayerActivity.this.findViewById(R.id.bannerRelativeLayout);
                        bannerParams.setBannerContainer(bannerContainer);
                        bannerParams.setBannerRelativeLayout(bannerRelativeLayout);
                        bannerParams.setType(207);

                        SDKLog.e("sdk Banner init!");
                        ProxyBannerAd.getInstance().loadBanner(bannerParams);
                        // A banner request also requests a float ad with default parameters.
                        FloatAdParams params = new FloatAdParams();
                        ProxyFloatAd.getInstance().loadFloatAd(params);
                    }
                });

                break;
            case INTER:
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialParams params = new InterstitialParams();
                        params.setIndex(1);
                        SDKLog.e("插屏调用!");
                        ProxyInterstitialAd.getInstance().showInterstitialAd(params);
                    }
                });

                break;
            case REWARD:
                this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        RewardVideoParams params = new RewardVideoParams();
                        params.setIndex(1);
                        params.setToken("1");
                        ProxyRewardVideoAd.getInstance().showRewardVideo(params);
                    }
                });

                break;
            case FULLSCREEN:
                this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        FullScreenVideoParams params = new FullScreenVideoParams();
                        params.setIndex(1);
                        ProxyFullScreenVideoAd.getInstance().showFullScreenAd(params);
                    }
                });

                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this newer intent before ProxySDK sees it.
        this.setIntent(intent);
        ProxySDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProxySDK.getInstance().onStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ProxySDK.getInstance().onBackPressed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProxySDK.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ProxySDK.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unity is shut down before ProxySDK gets onDestroy.
        mUnityPlayer.quit();
        ProxySDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unity is paused before the SDK hears about the pause.
        mUnityPlayer.pause();
        ProxySDK.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        ProxySDK.getInstance().onResume(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ProxySDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only this level forwards a low-memory signal to Unity.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) mUnityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to Unity. All others take normal dispatch, which
        // reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press enters here, so held-key repeats fall through
        // to Unity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // When the channel supports exit, its own exit flow runs and this press is not passed
            // to Unity. callBack code 111 is the branch that ends the process.
            if (ProxyUser.getInstance().isSupportMethord(ProxyUser.Method.exit)) {
                ProxyUser.getInstance().exit();
                return false;
            } else {
                // Without a channel exit, back ends the activity and the process at once.
                finish();
                System.exit(0);
            }

        }
        // Every other key event goes to Unity.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch input goes to Unity in full, so the activity's own touch handling never runs.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Joystick and other generic motion input also goes straight to Unity.
        return mUnityPlayer.injectEvent(event);
    }
}
