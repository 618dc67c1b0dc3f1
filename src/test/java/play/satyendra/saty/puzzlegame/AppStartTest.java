package play.satyendra.saty.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppStartsFromItsManifestOnTheMainMenu() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        Activity activity = Start.launch().get();

        assertTrue(activity instanceof MainActivity);
        android.view.ViewGroup menu = (android.view.ViewGroup)
                ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof Button) {
                words.append(((Button) menu.getChildAt(i)).getText()).append(' ');
            }
        }
        assertEquals("Easy Normal Hard Exit ", words.toString());
    }
}
