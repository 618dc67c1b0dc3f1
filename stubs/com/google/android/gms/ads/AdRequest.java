package com.google.android.gms.ads;

import e1.e_2;

/** Ad SDK stand-in: the ad request under its full name, the same type as e1.e_2. */
public class AdRequest extends e_2 {

    public static class Builder extends e_2.a_2 {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
