package com.google.android.gms.ads;

/**
 * Ad SDK stand-in: the listener of a banner or an interstitial. Every method does nothing unless
 * overridden. H, N and o are events that the app leaves empty, and nothing in it tells which.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void H() {
    }

    public void onAdLoaded() {
    }

    public void N() {
    }

    public void o() {
    }

    public void onAdClosed() {
    }
}
