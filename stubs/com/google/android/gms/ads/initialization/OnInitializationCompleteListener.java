/*
 * Callback the ad SDK invokes with an InitializationStatus once initialisation completes.
 */
package com.google.android.gms.ads.initialization;

/** Ad SDK stand-in: the listener that MobileAds.initialize calls once initialisation is done. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
