package play.satyendra.saty.puzzlegame;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import l1.b_2;
import l1.c_2;

public class MyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, new c_2() {
            @Override
            public void a(b_2 status) {

            }
        });

        // This is built once when the process starts, and no reference to it is kept.
        new AppOpenManager(this);
    }
}
