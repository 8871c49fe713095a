/*
 * Channel payment component, started with PayParams.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.PayParams;

public interface IPay {
    void pay(PayParams params);
}
