/*
 * Shows a level menu: each tap handler plays a short tone and opens one puzzle screen, and a
 * banner ad loads when the screen is created. All handlers share one MediaPlayer field, freeing
 * the previous player before creating the next, and onDestroy frees whichever player is left along
 * with the banner.
 */
package play.satyendra.saty.puzzlegame;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;


public class Easy extends Activity {
    /**
     * Holds at most one player at a time; it is null until the first tap.
     */
    private MediaPlayer mediaPlayer;
    private AdView adView;
    /**
     * Public, with a View parameter, to match Android's layout onClick signature; the other
     * handlers repeat the same steps with a different target screen.
     */
    public void bheem(View view) {
        // Stopping and releasing the previous player cuts off a tone that may still be playing and
        // frees it before the field is overwritten, so repeated taps never pile up players.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Easy.this, R.raw.tone);
        Intent intent = new Intent(this, Bheem.class);
        // The tone starts just before the next screen opens. The player stays owned by this
        // activity and is freed on the next tap here, or when this screen goes.
        mediaPlayer.start();
        startActivity(intent);
    }

    public void doremon1(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Easy.this, R.raw.tone);
        Intent intent = new Intent(this, Doremon1.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void doremon2(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Easy.this, R.raw.tone);
        Intent intent = new Intent(this, Doremon2.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void doremon3(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Easy.this, R.raw.tone);
        Intent intent = new Intent(this, Doremon3.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void ninja(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Easy.this, R.raw.tone);
        Intent intent = new Intent(this, Ninja.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void pokemon(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Easy.this, R.raw.tone);
        Intent intent = new Intent(this, Pokemon.class);
        mediaPlayer.start();
        startActivity(intent);
    }
    /**
     * The adView comes from activity_easy, so setContentView must run before findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * release also ends any playback still running, so no separate stop is needed before the
     * banner is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        adView.destroy();
        super.onDestroy();
    }
}
