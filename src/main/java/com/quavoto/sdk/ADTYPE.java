/*
 * Ad kinds parsed from strings by UnityCallAndroid, which acts on four.
 */
package com.quavoto.sdk;

public  enum ADTYPE {
    NONE,
    BANNER,
    SPLASH,
    INTER,
    VIDEO,
    REWARD,
    FULLSCREEN
}
