/*
 * Wraps the account component that ComponentFactory resolves for the "iuser" type, behind one
 * lazily created shared instance. With no component, initialization is simulated by posting code
 * 100 to the game's callback. In that case exit, isSupportMethord and isInited log and then do
 * nothing or return false.
 */
package com.dravavik.mixsdk;

import com.dravavik.mixsdk.listener.IUser;
import com.dravavik.mixsdk.tool.ComponentFactory;
import com.dravavik.mixsdk.util.SDKLog;

/**
 * 用户体系代理类
 */
public class ProxyUser {
    private static ProxyUser instance;
    private static Object Lock = new Object();
    private IUser userComponent;

    public static ProxyUser getInstance() {
        if (instance == null) {
            synchronized (Lock) {
                if (instance == null) {
                    instance = new ProxyUser();
                }
            }
        }
        return instance;
    }

    public void initPlugin() {
        userComponent = (IUser) ComponentFactory.getInstance().initComponent(ProxySDK.TYPE_USER);
        if (userComponent == null) {
            SDKLog.e("初始完成,未接入渠道!");
            // Code 100 with this message is posted only on the no-component path; when a component
            // exists, initSDK runs directly on the calling thread instead.
            ProxySDK.getInstance().onCallBack(100, "未接入渠道,模拟初始化完成!");
        } else {
            userComponent.initSDK();
        }
    }

    /**
     * 退出游戏
     */
    public void exit() {
        if (userComponent == null) {
            SDKLog.e("exit = 未接入渠道!");
            return;
        }
        ProxySDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDKLog.e("===user exit call!===");
                userComponent.exit();
            }
        });
    }

    public boolean isSupportMethord(Method method){
        if(userComponent == null){
            SDKLog.e("未接入渠道!");
            return false;
        }else{
            return userComponent.isSupportMethord(method);
        }
    }
    public boolean isInited(){
        if(userComponent == null){
            SDKLog.e("isInited = 未接入渠道!");
            return false;
        }else{
            return userComponent.isInited();
        }
    }

    /**
     * Capabilities the game can ask about through isSupportMethord; the component gives the
     * answer.
     */
    public enum Method{
        login,logout,switchLogin,exit,realNameRegister
    }
}
