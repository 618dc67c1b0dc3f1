package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ad SDK stand-in for the banner view (no network, shows nothing). A load succeeds and reports
 * onAdLoaded to the listener later on the main looper, so a listener set just after loadAd still
 * hears of it; destroy stops any report still to come.
 */
public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Always reports a load as successful here, unlike the SDK, which can report
        // onAdFailedToLoad instead.
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
