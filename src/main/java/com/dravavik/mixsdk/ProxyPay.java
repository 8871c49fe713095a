/*
 * Forwards the game's payment requests to the component that ComponentFactory supplies for the
 * "ipay" type, through one lazily created shared instance. initPlugin has to run first, and
 * ProxySDK.init calls it; until then, or when the factory returns null, pay only logs and returns.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.bean.PayParams;
import com.dravavik.mixsdk.listener.IPay;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

public class ProxyPay {
    private static ProxyPay instance;
    private static Object Lock = new Object();
    private IPay payComponent;

    public static ProxyPay getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyPay();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        // Each call replaces the stored reference, so a later call resolves the component again.
        payComponent = (IPay) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_PAY);
        if(payComponent == null){
            SDKLog.e("初始化支付组件完成,未接入渠道!");
        }
    }

    public void pay(final PayParams params) {
        if(payComponent == null){
            SDKLog.e("未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                payComponent.pay(params);
            }
        });
    }
}
