package com.google.android.gms.ads;

import android.content.Context;

import e1.n_2;

/** Ad SDK stand-in: initialisation under its full name, the same as e1.n_2.a. */
public class MobileAds {
    public static void initialize(Context context, String appId) {
        n_2.a(context, appId);
    }
}
