package com.google.android.gms.ads.initialization;

/** Ad SDK stand-in: the initialisation status handed to an OnInitializationCompleteListener. */
public class InitializationStatus {
}
