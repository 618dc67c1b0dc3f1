/*
 * launch returns an ActivityController whose launcher screen is already resumed and whose main
 * looper has been idled, so callers see that screen with its posted work done. start uses launch
 * only to print the views under the content frame, one line per view with its class, id name and
 * text, indented two more spaces for each level of depth.
 */
package play.satyendra.saty.puzzlegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app with Robolectric as its host and prints what the launcher screen shows. Robolectric
 * has created the app from the manifest (MyApplication.onCreate); this does the rest of the host's
 * part: it creates the provider that the manifest declares, lets the media player play the app's
 * sounds, and launches the activity that the manifest names as the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // Creating this provider sets up the process-wide lifecycle owner, so it comes before the
        // activity starts and the app's start is observed.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Default media info for every source, so each sound the app plays can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context context = RuntimeEnvironment.getApplication();
        // Follows the manifest's launcher entry rather than naming a class;
        // getLaunchIntentForPackage gives null when the manifest declares none.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible in turn, and the activity gets
        // the launcher intent as its own intent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch().get();
        System.out.println("Started " + activity.getClass().getSimpleName() + ", showing:");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // Views without an id print "(no id)"; the others print their resource entry name, such as
        // "grid" for R.id.grid.
        String id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces to the indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
