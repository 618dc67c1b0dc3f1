/*
 * Starts the app through Start.launch and checks two things: the main menu shows its four buttons,
 * and the AppOpenManager log records the expected app-open ad messages while the app is sent to
 * the background and brought back twice.
 */
package play.satyendra.saty.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The app starts from its manifest on the main menu. The first time it comes to the
     * foreground no app-open ad is ready, so one is loaded; each later time the ad is shown, and
     * its dismissal loads the next one.
     */
    @Test
    public void theAppStartsOnTheMainMenuAndShowsAnAppOpenAdWhenItComesBack() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        ActivityController<? extends Activity> app = Start.launch();

        assertTrue(app.get() instanceof MainActivity);
        ArrayList<View> found = new ArrayList<>();
        for (String word : new String[] {"Easy", "Normal", "Hard", "Exit"}) {
            // Each word is searched into the same list, so the count below covers all four words
            // together.
            app.get().getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(4, found.size());
        // On the first start no ad has been loaded yet, so showing is refused before onStart is
        // logged.
        assertEquals(Arrays.asList("Can not show ad.", "onStart"), messages());

        for (int time = 0; time < 2; time++) {
            app.pause().stop();
            // Runs the main looper for a simulated second, so an ad load posted while the app was
            // away hands over its ad before the app returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            app.restart().resume();
            // Lets work posted on resume run before the log is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each return finds an ad ready, from the first load or from the reload after the previous
        // dismissal, so each return logs "Will show ad." before its onStart.
        assertEquals(Arrays.asList("Can not show ad.", "onStart", "Will show ad.", "onStart",
                "Will show ad.", "onStart"), messages());
    }

    /**
     * Collects the messages logged under the AppOpenManager tag, in the order they were recorded.
     */
    private static List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
