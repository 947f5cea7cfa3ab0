// Stand-in for Google Mobile Ads' interstitial: the SDK is not served here. A load hands a new ad
// to the callback at once; show displays nothing, and the ad counts as closed at once: its
// dismissal is posted to the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Log.i(MobileAds.TAG, "interstitial loaded: " + adUnitId);
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i(MobileAds.TAG, "interstitial shown");
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(MobileAds.TAG, "interstitial dismissed");
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
