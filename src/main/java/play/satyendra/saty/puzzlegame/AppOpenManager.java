package play.satyendra.saty.puzzlegame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Prefetches App Open Ads. */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  /**
   * Loaded ad waiting to be shown. It is null before the first load, after a failed load, and once
   * the callback in showAdIfAvailable clears it.
   */
  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private final MyApplication myApplication;
  private Activity currentActivity;
  /**
   * Static, so the flag is shared by every AppOpenManager. It blocks a second show while one is
   * marked as showing.
   */
  private static boolean isShowingAd = false;
  /**
   * Milliseconds since the epoch of the last successful load; 0 until then.
   */
  private long loadTime = 0;

  /**
   * Activity callbacks keep currentActivity up to date. The process lifecycle observer drives
   * onStart when the app comes to the foreground.
   */
  public AppOpenManager(MyApplication myApplication) {
    this.myApplication = myApplication;
    this.myApplication.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /** Request an ad. */
  public void loadAd() {
    // Do not load an ad while a fresh unused one is available.
    if (isAdAvailable()) {
      return;
    }

    loadCallback =
      new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAppOpenAdLoaded(AppOpenAd ad) {
          AppOpenManager.this.appOpenAd = ad;
          // Timestamp used by the freshness check in isAdAvailable.
          AppOpenManager.this.loadTime = (new Date()).getTime();
        }

        // Empty, so after a failure appOpenAd stays null and the next showAdIfAvailable call
        // requests again.
        @Override
        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
      };
    AdRequest request = createAdRequest();
    AppOpenAd.load(
      myApplication, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request,
      1, loadCallback);
  }

  private AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    // An ad older than 4 hours counts as unavailable, so loadAd will replace it.
    return appOpenAd != null && wasLoadedWithin(4);
  }

  /** Check if ad was loaded less than n hours ago. */
  private boolean wasLoadedWithin( long numHours) {
    // Example: an ad loaded 5 hours ago gives 18,000,000 ms, which is not below 4 × 3,600,000 =
    // 14,400,000, so the result is false.
    long dateDifference = (new Date()).getTime() - this.loadTime;
    long numMilliSecondsPerHour = 3600000;
    return (dateDifference < (numMilliSecondsPerHour * numHours));
  }

  public void showAdIfAvailable() {
    // Only show ad if there is not already an app open ad currently showing
    // and an ad is available.
    if (!isShowingAd && isAdAvailable()) {
      Log.d("AppOpenManager", "Will show ad.");


      FullScreenContentCallback fullScreenContentCallback =
        new FullScreenContentCallback() {
          @Override
          public void onAdDismissedFullScreenContent() {
            // Set the reference to null so isAdAvailable() returns false.
            AppOpenManager.this.appOpenAd = null;
            isShowingAd = false;
            // Requests the next ad straight away so one may be ready for the next foreground.
            loadAd();
          }

          @Override
          public void onAdFailedToShowFullScreenContent(AdError adError) {

          }

          @Override
          public void onAdShowedFullScreenContent() {
            isShowingAd = true;
          }
        };
      // currentActivity is cleared whenever any activity is destroyed, and stays null until
      // another activity starts or resumes.
      appOpenAd.show(currentActivity, fullScreenContentCallback);

    } else {
      Log.d("AppOpenManager", "Can not show ad.");
      // A miss also triggers a load, so a later onStart may have an ad.
      loadAd();
    }
  }

  /** ActivityLifecycleCallback methods. */
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Do nothing.
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Do nothing.
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    // Do nothing.
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Cleared on the destruction of any activity, not only the one currently held.
    currentActivity = null;
  }

  @Override
  public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    // Do nothing.
  }

  /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground, not
    // once per activity.
    showAdIfAvailable();
    Log.d("AppOpenManager", "onStart");
  }
}
