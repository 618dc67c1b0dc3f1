package g1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import e1.j_2;
import e1.l_2;

/**
 * Ad SDK stand-in for an app-open ad (no network, shows nothing). A load succeeds and hands the ad
 * to the callback later on the main looper; showing it reports c, shown, and then a, dismissed.
 */
public class a_2 {

    public abstract static class a_3 {
        public abstract void e(a_2 ad);

        public abstract void d(l_2 loadAdError);
    }

    public static void a(Context context, String adUnitId, AdRequest request, int orientation, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.e(new a_2()));
    }

    public void b(Activity activity, j_2 callback) {
        callback.c();
        callback.a();
    }
}
