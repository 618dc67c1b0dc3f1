/*
 * Opens the hint screen and checks, for each spinner entry, that selecting it shows the drawable
 * named by the entry's text in lower case with spaces removed.
 */
package play.satyendra.saty.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHintTest {

    /** The list names the eighteen pictures, and each choice shows the picture of that name. */
    @Test
    public void choosingAPictureByNameShowsIt() {
        Activity hint = Robolectric.buildActivity(ImageHint.class).setup().get();
        Spinner spinner = hint.findViewById(R.id.spinner);
        ImageView image = hint.findViewById(R.id.imageView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, spinner.getCount());

        // Walks backwards from the last entry, so every selection differs from the current one,
        // which starts at 0; choosing the entry already selected would not call the selection
        // listener.
        for (int choice = spinner.getCount() - 1; choice >= 0; choice--) {
            spinner.setSelection(choice);
            shadowOf(Looper.getMainLooper()).idle();
            // An entry reading "Ab Cd" becomes the drawable name "abcd".
            String name = spinner.getItemAtPosition(choice).toString().toLowerCase().replace(" ", "");
            int picture = hint.getResources().getIdentifier(name, "drawable", hint.getPackageName());
            // The name is the failure message, so a mismatch shows which entry went wrong.
            assertEquals(name, picture, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
