/*
 * Stand-in for the channel's ad service: an ad is "shown" when config.properties has an id for
 * its slot. The banner and the float ad show plain placeholder views; the interstitial and the
 * full-screen ad report 215, the rewarded video 222; with no id, 224.
 */
package channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.bean.BannerParams;
import com.dravavik.mixsdk.bean.FloatAdParams;
import com.dravavik.mixsdk.bean.FullScreenVideoParams;
import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.bean.RewardVideoParams;
import com.dravavik.mixsdk.listener.IBannerAd;
import com.dravavik.mixsdk.listener.IFloatAd;
import com.dravavik.mixsdk.listener.IFullScreenAd;
import com.dravavik.mixsdk.listener.IInterstitialAd;
import com.dravavik.mixsdk.listener.INativeAd;
import com.dravavik.mixsdk.listener.IRewardVideoAd;
import com.dravavik.mixsdk.tool.SDKTools;
import com.dravavik.mixsdk.util.SDKLog;

public class ChannelAds implements IBannerAd, IFloatAd, IInterstitialAd, IRewardVideoAd, IFullScreenAd,
        INativeAd {
    private final Activity activity;
    private View floatView;

    public ChannelAds(Activity activity) {
        this.activity = activity;
    }

    private static boolean hasId(String id) {
        return !SDKTools.isNullOrEmpty(id);
    }

    /**
     * A plain placeholder for an ad: white text on a solid colour.
     */
    static TextView placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    @Override
    public void loadBanner(BannerParams params) {
        String id = ChannelSDK.getInstance().getAdBannerposid();
        if (!hasId(id)) {
            SDKLog.e("channel banner: no id");
            return;
        }
        FrameLayout container = params.getBannerContainer();
        container.removeAllViews();
        container.addView(placeholder(activity, "AD " + id, Color.rgb(230, 81, 0)),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(50)));
    }

    @Override
    public void loadFloatAd(FloatAdParams params) {
        String id = ChannelSDK.getInstance().getAdFloatposid();
        if (!hasId(id)) {
            SDKLog.e("channel float ad: no id");
            return;
        }
        if (floatView == null) {
            floatView = placeholder(activity, "AD", Color.rgb(46, 125, 50));
            activity.addContentView(floatView,
                    new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.END));
        }
    }

    @Override
    public void showInterstitialAd(InterstitialParams params) {
        report(ChannelSDK.getInstance().getAdInsterposid(params.getIndex()), 215);
    }

    @Override
    public void showRewardVideo(RewardVideoParams params) {
        report(ChannelSDK.getInstance().getAdRewardVideoposid(params.getIndex()), 222);
    }

    @Override
    public void showFullScreenAd(FullScreenVideoParams params) {
        report(ChannelSDK.getInstance().getFullScreenVideoposid(params.getIndex()), 215);
    }

    private void report(String id, int shown) {
        ProxySDK.getInstance().onCallBack(hasId(id) ? shown : 224, id);
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
