package com.google.android.gms.ads;

/** Ad SDK stand-in: the error of a failed load. */
public class LoadAdError {
}
