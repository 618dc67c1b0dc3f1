package e;

import android.app.Activity;

/**
 * Stand-in for AppCompat's activity base class under its shrunk name. AppCompat is served, but its
 * resources fail in Debian's aapt, and nothing the screens call goes beyond android.app.Activity.
 */
public class b_2 extends Activity {
}
