package com.dravavik.mixsdk.bean;

public class RewardVideoParams {
    // Index of the ad slot id in the channel's parameters (1..20).
    private int index;
    private String token;

    public int getIndex() {
        return index;
    }

    /**
     * Not checked against 1..20 here; 0 until set.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
