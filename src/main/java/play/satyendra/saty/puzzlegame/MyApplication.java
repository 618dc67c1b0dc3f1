/*
 * Initializes the Mobile Ads SDK when the application process starts, with an empty completion
 * callback, and then creates an AppOpenManager bound to this application.
 */
package play.satyendra.saty.puzzlegame;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        new AppOpenManager(this);
    }
}
