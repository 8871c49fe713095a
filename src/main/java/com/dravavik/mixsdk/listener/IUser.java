/*
 * Channel user component: init, exit, init state and supported methods.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.ProxyUser;

public interface IUser {
    void initSDK();

    void exit();

    boolean isSupportMethord(ProxyUser.Method method);

    boolean isInited();
}
