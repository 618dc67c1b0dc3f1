/*
 * A menu activity with a banner ad, whose six public handlers each play a short tone and open a
 * puzzle activity. The handlers share one MediaPlayer field. Each one stops and releases any
 * player an earlier tap left, creates and starts a new one, then starts its target activity.
 * onDestroy releases the last player and the ad view that onCreate looked up.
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


public class Hard extends Activity {
    /**
     * Set in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private MediaPlayer mediaPlayer;
    /**
     * The null check covers the first tap, when no player has been created yet.
     */
    public void ben(View view) {
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer= MediaPlayer.create(this,R.raw.tone);
        Intent intent = new Intent(this,Ben.class);
        // This player stays in the field until the next tap here, or onDestroy, releases it.
        mediaPlayer.start();
        startActivity(intent);
    }

    /**
     * Same steps as ben. Only the target activity differs, here and in each handler below.
     */
    public void doremon6(View view) {
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer= MediaPlayer.create(this,R.raw.tone);
        Intent intent = new Intent(this,Doremon6.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void doremon7(View view) {
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer= MediaPlayer.create(this,R.raw.tone);
        Intent intent = new Intent(this,Doremon7.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void doremon8(View view) {
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer= MediaPlayer.create(this,R.raw.tone);
        Intent intent = new Intent(this,Doremon8.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void mickey(View view) {
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer= MediaPlayer.create(this,R.raw.tone);
        Intent intent = new Intent(this,Mickey.class);
        mediaPlayer.start();
        startActivity(intent);
    }

    public void mowgli(View view) {
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer= MediaPlayer.create(this,R.raw.tone);
        Intent intent = new Intent(this,Mowgli.class);
        mediaPlayer.start();
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard);
        // Runs before the ad request below, so the ads SDK is set up when loadAd is called.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Releasing also ends any playback still running, so no stop call is needed first.
            mediaPlayer.release();
        }
        // Frees the banner loaded in onCreate before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }
}
