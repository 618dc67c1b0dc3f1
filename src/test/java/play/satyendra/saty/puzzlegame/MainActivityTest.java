/*
 * Checks the main menu after a launch through Start: the three level buttons, the back key, the
 * Exit button and the exit dialog. A create listener records every MediaPlayer the app makes, so
 * assertPlaying can check that each action plays a tone and releases the tone before it. The exit
 * dialog's ad is judged by its views: card stays visible until the banner's posted load runs on
 * the main looper, then llad shows instead. click finds a view by its text and is also used by
 * PuzzleScreensTest.
 */
package play.satyendra.saty.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The main menu and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Two forms of the same developer page: the store scheme, which the dialog tries first, and
     * the web page it falls back to.
     */
    private static final String STORE = "market://developer?id=com.example.games";
    private static final String WEB = "https://play.google.com/store/apps/developer?id=com.example.games";

    /**
     * Filled by the create listener in creation order, so the last entry is the newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private Activity main;

    @Before
    public void launch() throws Exception {
        // Set before the launch, so players made while the app starts are recorded too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        main = Start.launch().get();
    }

    @Test
    public void easyNormalAndHardPlayTheToneAndOpenTheirMenu() {
        // Each pair holds the word on the button and the class name it must open.
        String[][] menus = {{"Easy", "Easy"}, {"Normal", "Normal"}, {"Hard", "Hard"}};
        for (String[] menu : menus) {
            click(main, menu[0]);
            assertPlaying();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            assertEquals(MainActivity.class.getPackage().getName() + "." + menu[1],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theBackKeyAndExitPlayTheToneAndOpenTheExitDialog() {
        // A full press, down and then up, so the app sees the back key whichever of the two events
        // it handles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertPlaying();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The back key opens the dialog instead of closing the screen.
        assertFalse(main.isFinishing());

        click(main, "Exit");
        assertPlaying();
        // Exit opens a new dialog rather than showing the one the back key opened.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theExitDialogShowsItsAdOnceLoadedAndItsYesButtonClosesTheApp() {
        click(main, "Exit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.card).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.llad).getVisibility());

        // Runs the banner's posted load, which swaps the placeholder card for the ad layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.card).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llad).getVisibility());

        dialog.findViewById(R.id.buttonYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theExitDialogOpensTheStoreOrElseTheWebPage() {
        // With checking on, startActivity throws unless some activity resolves the intent, so the
        // dialog's choice of link depends on what handle has registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle(WEB);
        click(main, "Exit");
        // The view with id yes, not buttonYes, is the one that opens the developer page.
        View other = ShadowDialog.getLatestDialog().findViewById(R.id.yes);

        other.performClick();
        // Only the web link resolves here, so the store attempt fails and the web page is opened.
        assertEquals(Uri.parse(WEB), shadowOf(main).getNextStartedActivity().getData());

        handle(STORE);
        other.performClick();
        // Once the store link resolves too, it is used first.
        assertEquals(Uri.parse(STORE), shadowOf(main).getNextStartedActivity().getData());
    }

    /** Installs an app that takes the link. */
    private void handle(String link) {
        // Any package and class name will do; only the match of ACTION_VIEW on this exact URI
        // matters.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "app.for." + Uri.parse(link).getScheme();
        app.activityInfo.name = "Viewer";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)), app);
    }

    /** The last player made plays, and the one before it was let go. */
    private void assertPlaying() {
        assertTrue(players.get(players.size() - 1).isPlaying());
        if (players.size() > 1) {
            // END is the state after release, so the previous tone was released rather than left
            // open.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 2)).getState());
        }
    }

    /**
     * Fails unless exactly one view contains the word, so a second view with the same text breaks
     * every click on it.
     */
    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
    }
}
