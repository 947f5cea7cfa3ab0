/*
 * Reloads a fresh interstitial each time a shown one is dismissed, passing itself with kind 0 to
 * InterstitialLoadCallback so the loaded ad is stored on the launcher this callback holds.
 */
package net.galtavan.sonic.blocolor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

final class AdReloadCallback extends FullScreenContentCallback {
    final AndroidLauncher launcher;

    AdReloadCallback(AndroidLauncher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialAd.load(launcher.getApplicationContext(),  "INTERSTITIAL_AD_UNIT_ID",
                    new AdRequest.Builder().build(), new InterstitialLoadCallback(this, 0));
    }
}
