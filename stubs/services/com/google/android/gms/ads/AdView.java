// Stand-in for Google Mobile Ads' banner view: the SDK is not served here. It is a plain view that
// shows no ad; a load leaves a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "banner loaded: " + adUnitId + " " + adSize);
    }
}
