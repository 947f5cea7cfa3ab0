/*
 * Hosts the libGDX game in an Android activity, overlays a bottom banner ad, keeps one
 * interstitial ad, and logs level selections to Firebase Analytics. onCreate points the game's
 * selection listener and ad controller back at this activity, lays out the game view to fill the
 * screen with the banner pinned to the bottom, and starts the Mobile Ads SDK. Game-side ad
 * requests are posted to the UI thread as LauncherTask runnables. The static helpers reveal the
 * banner, show the stored interstitial, or load both ads, with the loaded interstitial landing in
 * the package-visible field.
 */
package net.galtavan.sonic.blocolor;

import app.game.AdsInitListener;
import app.game.BlocolorGame;
import app.game.LauncherTask;
import app.rules.AdDisplayController;
import app.rules.ContentSelectionListener;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AndroidLauncher extends AndroidApplication implements ContentSelectionListener, AdDisplayController
{
    private BlocolorGame game;
    private FirebaseAnalytics analytics;

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);

        game = new BlocolorGame();
        // The game reports level selections and ad requests back to this activity through these
        // two references.
        game.selectionListener = this;
        game.adController = this;

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useGyroscope = false;
        config.useWakelock = true;
        config.useImmersiveMode = true;
        View gameView = initializeForView(game, config);

        bannerAd = new AdView(this);
        // The banner stays hidden until revealed; showBannerAd posts its task only while the
        // banner is still INVISIBLE, so repeated calls after the reveal do nothing.
        bannerAd.setVisibility(View.INVISIBLE);
        bannerAd.setBackgroundColor(0xFF181818);
        bannerAd.setAdUnitId("BANNER_AD_UNIT_ID");
        bannerAd.setAdSize(AdSize.SMART_BANNER);

        MobileAds.initialize(this, new AdsInitListener(this));

        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bannerAd, params);

        setContentView(layout);
    }

    public static void revealBanner(AndroidLauncher launcher) {
        launcher.bannerAd.setVisibility(View.VISIBLE);
    }

    public static void displayInterstitial(AndroidLauncher al) {
        if(al.interstitialAd!=null) {
            al.interstitialAd.show(al);
            // Dismissing this interstitial triggers AdReloadCallback, which loads the next one
            // into the same field.
            al.interstitialAd.setFullScreenContentCallback(new AdReloadCallback(al));
        }
    }

    public static void loadInterstitial(AndroidLauncher al) {
        al.bannerAd.loadAd(new AdRequest.Builder().build());
        // Kind 1 tells InterstitialLoadCallback that its owner is this launcher itself rather than
        // an AdReloadCallback.
        InterstitialAd.load(al, "INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialLoadCallback(al, 1));
    }

    public final void logContentSelected(String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "level_selected");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public final void showBannerAd() {
        if(bannerAd.getVisibility()==View.INVISIBLE)
            runOnUiThread(new LauncherTask(this, 0));
    }



    private AdView bannerAd;
    /**
     * Null until the first load completes, and displayInterstitial shows nothing while it is null.
     */
    InterstitialAd interstitialAd;

    public final void showInterstitialAd() {
        runOnUiThread(new LauncherTask(this, 1));
    }
}
