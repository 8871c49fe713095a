/*
 * Stand-in for the channel's billing service: nothing is ever paid, so every order answers
 * unpaid (121).
 */
package channel;

import android.app.Activity;

import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.bean.PayParams;
import com.dravavik.mixsdk.listener.IPay;

public class ChannelPay implements IPay {
    public ChannelPay(Activity activity) {
    }

    @Override
    public void pay(PayParams params) {
        ProxySDK.getInstance().onCallBack(121, "unpaid");
    }
}
