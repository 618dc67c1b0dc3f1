package e1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Ad SDK stand-in for an interstitial ad (no network, shows nothing). A load succeeds and reports
 * K later on the main looper; h shows a loaded ad once and then reports z, the closing.
 */
public class k_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;
    private boolean loaded;

    public k_2(Context context) {
    }

    /** Sets the ad unit id; no server is asked for it. */
    public void e(String adUnitId) {
    }

    public void b(AdRequest request) {
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.K();
            }
        });
    }

    public void c(b_2 listener) {
        this.listener = listener;
    }

    public void h() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.z();
        }
    }
}
