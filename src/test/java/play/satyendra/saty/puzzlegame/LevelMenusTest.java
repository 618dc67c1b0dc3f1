/*
 * Opens each level menu, clicks every Button directly inside its root layout, and gathers the
 * screens those clicks start as sorted class names without the package. The test compares each
 * level's list with six expected screens.
 */
package play.satyendra.saty.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LevelMenusTest {

    /** Each button opens the puzzle screen that its word names. */
    @Test
    public void everyButtonOfEachMenuOpensItsPuzzleScreen() {
        // Gives every media source default info, so a menu that plays a sound on a click can
        // prepare its player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        assertEquals(Arrays.asList("Bheem", "Doremon1", "Doremon2", "Doremon3", "Ninja", "Pokemon"), opened(Easy.class));
        assertEquals(Arrays.asList("Doremon4", "Doremon5", "Motu", "Oggy", "Shinchan", "Tom"), opened(Normal.class));
        assertEquals(Arrays.asList("Ben", "Doremon6", "Doremon7", "Doremon8", "Mickey", "Mowgli"), opened(Hard.class));
    }

    private static List<String> opened(Class<? extends Activity> level) {
        Activity menu = Robolectric.buildActivity(level).setup().get();
        // The content frame's first child is the layout the activity set; only its direct children
        // are checked, so a button nested deeper is not clicked.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        TreeSet<String> screens = new TreeSet<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View view = buttons.getChildAt(i);
            if (view instanceof Button) {
                view.performClick();
                // getShortClassName is relative to the package, giving ".Name" for a class in it,
                // so substring(1) drops the dot.
                String screen = shadowOf(menu).getNextStartedActivity().getComponent().getShortClassName();
                // A button reading "Ab Cd" must open the screen class AbCd.
                assertEquals(((Button) view).getText().toString().replace(" ", ""), screen.substring(1));
                // The TreeSet sorts the names and drops repeats, so two buttons opening one screen
                // leave one name and the list comes out shorter.
                screens.add(screen.substring(1));
            }
        }
        return List.copyOf(screens);
    }
}
