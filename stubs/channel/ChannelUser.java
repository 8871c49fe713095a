/*
 * Stand-in for the channel's sign-in service: init reads the channel's parameters, exit asks in a
 * dialog, and the activity's lifecycle is logged as the channel would receive it.
 */
package channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.ProxyUser;
import com.dravavik.mixsdk.listener.IActivityListener;
import com.dravavik.mixsdk.listener.IUser;
import com.dravavik.mixsdk.util.SDKLog;

public class ChannelUser implements IUser, IActivityListener {
    private final Activity activity;

    public ChannelUser(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initSDK() {
        ProxySDK.getInstance().setActivityCallback(this);
        if (ChannelSDK.getInstance().init(activity)) {
            ProxySDK.getInstance().onCallBack(100, "channel inited");
        } else {
            ProxySDK.getInstance().onCallBack(101, "config.properties is missing");
        }
    }

    @Override
    public void exit() {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> ProxySDK.getInstance().onCallBack(111, "exit"))
                .setNegativeButton("取消", (dialog, which) -> ProxySDK.getInstance().onCallBack(112, "cancel"))
                .show();
    }

    @Override
    public boolean isSupportMethord(ProxyUser.Method method) {
        return method == ProxyUser.Method.exit;
    }

    @Override
    public boolean isInited() {
        return ChannelSDK.getInstance().isInited();
    }

    private void log(String call) {
        SDKLog.e("channel " + call);
    }

    @Override
    public void onCreate(Activity activity) {
        log("onCreate");
    }

    @Override
    public void onPause(Activity activity) {
        log("onPause");
    }

    @Override
    public void onResume(Activity activity) {
        log("onResume");
    }

    @Override
    public void onRestart(Activity activity) {
        log("onRestart");
    }

    @Override
    public void onBackPressed(Activity activity) {
        log("onBackPressed");
    }

    @Override
    public void onStart(Activity activity) {
        log("onStart");
    }

    @Override
    public void onStop(Activity activity) {
        log("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }
}
