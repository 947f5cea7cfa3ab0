// Stand-in for Google Mobile Ads' entry point: the SDK is not served here. Initialization is
// complete at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static final String TAG = "Ads";

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(TAG, "initialized");
        listener.onInitializationComplete(new InitializationStatus());
    }
}
