/*
 * Marker type for the native ad component; it declares no methods.
 */
package com.dravavik.mixsdk.listener;

public interface INativeAd {
}
