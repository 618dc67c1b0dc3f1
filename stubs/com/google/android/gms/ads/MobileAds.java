package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Ad SDK stand-in (no network, shows nothing): initialisation of the ads. */
public class MobileAds {

    /** Initialises with an app id; there is nothing to set up here. */
    public static void initialize(Context context, String appId) {
    }

    /** Initialises and tells the listener that it is done. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before initialize returns; the SDK calls back later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
