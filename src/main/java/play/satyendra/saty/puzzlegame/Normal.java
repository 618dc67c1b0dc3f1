/*
 * Hosts a banner ad and a set of public handlers that each take a View. All the handlers share the
 * one mediaPlayer field: each stops and releases the player an earlier tap left, creates a new one
 * for the tone, starts it and launches its target screen, so at most one player is held at a time.
 * onDestroy releases the last player and destroys the banner.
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


/**
 * Menu of the 4x4 puzzles, in which each handler plays a tone and then opens one puzzle screen.
 */
public class Normal extends Activity {
    private MediaPlayer mediaPlayer;
    private AdView adView;
    public void doremon4(View view) {
        // This is null only before the first tap. After that it is the player from the previous
        // tap, which may still be sounding, so it is stopped before release.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Normal.this, R.raw.tone);
        Intent intent = new Intent(this, Doremon4.class);
        // The tone starts before startActivity, and this screen stays alive underneath, so the
        // player is kept until the next tap or onDestroy.
        mediaPlayer.start();
        startActivity(intent);
    }

    public void doremon5(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Normal.this, R.raw.tone);
        Intent intent = new Intent(this, Doremon5.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void motu(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Normal.this, R.raw.tone);
        Intent intent = new Intent(this, Motu.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void oggy(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Normal.this, R.raw.tone);
        Intent intent = new Intent(this, Oggy.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void shinchan(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Normal.this, R.raw.tone);
        Intent intent = new Intent(this, Shinchan.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void tom(View view) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(Normal.this, R.raw.tone);
        Intent intent = new Intent(this, Tom.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // The ads SDK is initialized with the app id before the banner's first request is built
        // and loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // adView is bound in onCreate, so this assumes onCreate has run.
        adView.destroy();
        super.onDestroy();
    }
}
