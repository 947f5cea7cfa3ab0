/*
 * Receives a loaded interstitial and stores it in the launcher's interstitialAd field; kind
 * chooses how owner is cast to reach that launcher, with 0 meaning an AdReloadCallback and any
 * other value the AndroidLauncher itself.
 */
package net.galtavan.sonic.blocolor;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        storeAd(ad);
    }

    public final void storeAd(InterstitialAd ad) {
        switch(kind) {
            case 0: ((AdReloadCallback)owner).launcher.interstitialAd = ad; break;
            default: ((AndroidLauncher)owner).interstitialAd = ad;
        }
    }

    public final int kind;
    final Object owner;
    public InterstitialLoadCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
