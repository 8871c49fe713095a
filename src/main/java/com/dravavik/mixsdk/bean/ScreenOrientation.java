/*
 * Screen orientations; landscape is the only value defined.
 */
package com.dravavik.mixsdk.bean;

public enum ScreenOrientation {
    LANDSCAPE
}
