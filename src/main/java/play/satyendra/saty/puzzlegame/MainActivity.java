/*
 * Menu screen that plays a short tone on every button and then opens the Easy, Normal or Hard
 * puzzle screen, showing a full-screen ad after each launch. Pressing back does not leave at once;
 * it shows an exit dialog whose confirm button finishes the activity and which loads its own
 * banner. The tone player, the banner views and the full-screen ad are fields shared by these
 * handlers. onCreate must have created the full-screen ad before any launch handler runs.
 */
package play.satyendra.saty.puzzlegame;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity
{

    private AdView adView;
    /**
     * Banner inside the most recent exit dialog; null until the first dialog is shown.
     */
    private AdView exitAdView;
    private InterstitialAd interstitialAd;

    /**
     * At most one tone player is held; each handler stops and releases it before making the next.
     */
    private MediaPlayer mediaPlayer;

    public void showExitDialog()
    {
        final Dialog dialog=new Dialog(MainActivity.this);
        // Requested before show() and setContentView, since a window feature has to be requested
        // before the window's content is added.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.show();
        dialog.setContentView(R.layout.custom);
        Button button=dialog.findViewById(R.id.buttonYes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Dismissing first keeps the dialog window from outliving the activity that
                // finish() closes.
                dialog.dismiss();
                finish();
            }
        });
LinearLayout llad=dialog.findViewById(R.id.llad);
CardView card=dialog.findViewById(R.id.card);

        Button yes = dialog.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme opens the store app; when no app handles it,
                // ActivityNotFoundException is thrown and the same developer page is opened as a
                // web address instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=com.example.games")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=com.example.games")));
                }
            }
        });

        // The dialog's ad view is kept apart from the layout's, so onDestroy destroys both. A
        // dialog before this one has been dismissed, so its ad view is done with.
        if (exitAdView != null) {
            exitAdView.destroy();
        }
        exitAdView = dialog.findViewById(R.id.ad_viewExit);
        AdRequest adRequest = new AdRequest.Builder().build();
        exitAdView.loadAd(adRequest);
        exitAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void H() {
                super.H();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Once the banner has an ad, the card is hidden and the ad container is shown in
                // its place; if loading fails, both stay as they were.
                card.setVisibility(View.GONE);
                llad.setVisibility(View.VISIBLE);
            }

            @Override
            public void N() {
                super.N();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });



    }

    /**
     * The easy, normal and hard handlers differ only in the screen they open: tone first, then
     * startActivity, then the full-screen ad.
     */
    public void easy(View view)
    {
        if ( mediaPlayer != null) {
            mediaPlayer.stop();

             mediaPlayer.release();
        }

         // The previous player is stopped and released first, so only one player is held at a time.
         mediaPlayer = MediaPlayer.create(this, R.raw.tone);

        Intent intent=new Intent(MainActivity.this,Easy.class);
         mediaPlayer.start();
        startActivity(intent);
        interstitialAd.show();
    }

    public void exit(View view)
    {
        // Routed through onBackPressed, so this button and the back key both end in the same tone
        // and exit dialog.
        onBackPressed();
    }

    public void hard(View view)
    {
        if ( mediaPlayer != null) {
            mediaPlayer.stop();
             mediaPlayer.release();
        }

         mediaPlayer = MediaPlayer.create(this, R.raw.tone);

        Intent intent=new Intent(MainActivity.this,Hard.class);
         mediaPlayer.start();
        startActivity(intent);

        interstitialAd.show();
    }

    public void normal(View view)
    {
        if ( mediaPlayer != null) {
            mediaPlayer.stop();
             mediaPlayer.release();
        }

         mediaPlayer = MediaPlayer.create(this, R.raw.tone);

        Intent intent=new Intent(MainActivity.this,Normal.class);
         mediaPlayer.start();
        startActivity(intent);
        interstitialAd.show();
    }

    /**
     * super.onBackPressed is never called, so back alone never closes this screen; only the
     * dialog's confirm button calls finish.
     */
    @Override
    public void onBackPressed() {
        if ( mediaPlayer != null) {
            mediaPlayer.stop();
             mediaPlayer.release();
        }

         mediaPlayer = MediaPlayer.create(this, R.raw.tone);
         mediaPlayer.start();

        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialised in onCreate before either ad unit is asked to load.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);

        // Loaded once here; the listener below loads the next ad after each one is closed, so a
        // later launch handler can show it.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener()
        {
            // Only onAdClosed does anything. It builds a new request and passes it to loadAd
            // again, the same way as at setup.
            @Override
            public void onAdClosed() {
                AdRequest adRequest=new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void o() {
            }

            @Override
            public void H() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void N() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both banners and the player are freed here; exitAdView covers only the latest dialog,
        // because each earlier dialog's banner is destroyed in showExitDialog.
        if (adView != null) {
            adView.destroy();
        }
        if (exitAdView != null) {
            exitAdView.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }



}
