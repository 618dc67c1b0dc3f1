package e1;

import android.content.Context;

import l1.b_2;
import l1.c_2;

/** Ad SDK stand-in (no network, shows nothing): initialisation of the ads. */
public class n_2 {

    /** Initialises with an app id; there is nothing to set up here. */
    public static void a(Context context, String appId) {
    }

    /** Initialises and tells the listener that it is done. */
    public static void c(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
