/*
 * Loads the channel settings from ProxyApplication's SDKConfigData into public fields: a debug
 * flag, the Umeng key and channel, and ad position IDs. The interstitial, full-screen, reward and
 * native IDs each get up to 20 numbered slots, and the banner, splash and float IDs get one value
 * each. initBaseSDK must run before the getters return anything but defaults, since the getters
 * only read the fields. Nothing in this class sets isInited; isInited() only reports it.
 */
package com.dravavik.mixsdk;

import android.app.Activity;
import android.util.Log;

import com.dravavik.mixsdk.bean.SDKConfigData;
import com.dravavik.mixsdk.util.SDKLog;

public class BaseProxySDK {
    public boolean isInited = false;
    protected static Object lock = new Object();
    // 解析config.properties中渠道的参数保存在config
    public SDKConfigData configData;
    // 通用参数
    public boolean isDebug = true;

    // 友盟参数
    public String umengAppkey;
    public String umengAppChannel;
    // 插屏广告
    public String[] adInsterposid = new String[21];
    // banner广告
    public String adBannerposid;
    // 开屏广告
    public String adSplashposid;

    public String getAdSplashposid() {
        return adSplashposid;
    }

    public void setAdSplashposid(String adSplashposid) {
        this.adSplashposid = adSplashposid;
    }

    // 全屏广告
    public String[] adFullScreenposid = new String[21];
    // 原生广告
    public String[] adNativeid = new String[21];
    // 激励视频广告
    public String[] adRewardVideoposid = new String[21];
    //浮标广告
    public String adFloatposid;

    protected void initBaseSDK(Activity activity) {
        // 获取资源文件配置内容
        configData = ProxyApplication.getInstance().getSDKConfigData();
        // When the config is missing, every field keeps its default. isDebug is still true then,
        // so this failure message is always logged.
        if (configData == null) {
            Log("获取config配置文件失败");
            return;
        }

        isDebug = configData.getBoolean("isDebug");

        umengAppkey = configData.getString("umengappkey");
        umengAppChannel = configData.getString("umengchannel");

        //插屏
        for (int i = 1; i <= 20; i++) {
            // A key that is missing (null) or empty leaves its slot null. For example, if
            // adinsterposid3 is "", adInsterposid[3] stays null and getAdInsterposid(3) returns
            // null.
            if (configData.getString("adinsterposid" + i) != null && !configData.getString("adinsterposid" + i).equals("")) {
                adInsterposid[i] = configData.getString("adinsterposid" + i);
                SDKLog.e("adInterposid" + adInsterposid[i]);
            }

            //全屏视频
            if (configData.getString("adfullscreenposid" + i) != null && !configData.getString("adfullscreenposid" + i).equals(""))
                adFullScreenposid[i] = configData.getString("adfullscreenposid" + i);

            //激励视频
            if (configData.getString("adrewardvideoposid" + i) != null && !configData.getString("adrewardvideoposid" + i).equals(""))
                adRewardVideoposid[i] = configData.getString("adrewardvideoposid" + i);

            //原生广告
            if (configData.getString("adnativeid" + i) != null && !configData.getString("adnativeid" + i).equals("")) {
                adNativeid[i] = configData.getString("adnativeid" + i);
                SDKLog.e("adnativeid" + adNativeid[i]);
            }
        }
        // banner
        adBannerposid = configData.getString("adbannerposid");

        // 开屏
        adSplashposid = configData.getString("adsplashid");

        //浮标
        adFloatposid = configData.getString("adfloatid");

        // This prints ProxySDK's debug flag, not this object's isDebug field.
        Log("===是否测试平台===" + ProxySDK.getInstance().isDebug());
        Log("===Umeng参数获取APPKEY===" + umengAppkey);
        Log("===Umeng参数获取CHANNEL===" + umengAppChannel);
    }


    public boolean isInited() {
        return isInited;
    }


    public String getUmeng_appkey() {
        return umengAppkey;
    }

    public String getUmeng_appchannel() {
        return umengAppChannel;
    }

    /**
     * type must be 0 to 20. Slot 0 and unfilled slots return null, and any other index throws
     * ArrayIndexOutOfBoundsException. The same holds for the other indexed getters.
     */
    public String getAdInsterposid(int type) {
        return adInsterposid[type];
    }

    public String getAdBannerposid() {
        return adBannerposid;
    }

    public String getAdRewardVideoposid(int type) {
        return adRewardVideoposid[type];
    }

    public String getFullScreenVideoposid(int type) {
        return adFullScreenposid[type];
    }

    public String getAdFloatposid() {
        return adFloatposid;
    }

    public String getAdNativeid(int type) {
        return adNativeid[type];
    }



    /**
     * Writes at error level under tag "sdk", and only while isDebug is true.
     */
    protected void Log(String msg) {
        if (isDebug)
            Log.e("sdk", msg);
    }
}
