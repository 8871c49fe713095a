/*
 * Generic callback: an int type with untyped data.
 */
package com.dravavik.mixsdk.listener;

public interface ICallBack {
    void onCallBack(int type, Object data);
}
