package com.google.android.gms.ads;

/** Ad SDK stand-in: the error of an ad that failed to show. */
public class AdError {
}
