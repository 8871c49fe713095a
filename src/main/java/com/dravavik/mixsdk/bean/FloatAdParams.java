/*
 * Argument of IFloatAd.loadFloatAd; it has no fields.
 */
package com.dravavik.mixsdk.bean;

public class FloatAdParams {
}
