package com.google.android.gms.ads;

import android.content.Context;

import l1.b_2;
import l1.c_2;

/** Ad SDK stand-in (no network, shows nothing): initialisation of the ads. */
public class MobileAds {

    /** Initialises with an app id; there is nothing to set up here. */
    public static void initialize(Context context, String appId) {
    }

    /** Initialises and tells the listener that it is done. */
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
