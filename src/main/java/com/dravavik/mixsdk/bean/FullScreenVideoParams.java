package com.dravavik.mixsdk.bean;

public class FullScreenVideoParams {
    // Index of the ad slot id in the channel's parameters (1..20).
    private int index;

    public int getIndex() {
        return index;
    }

    /**
     * Not checked against 1..20 here; 0 until set.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
