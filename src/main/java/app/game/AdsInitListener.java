/*
 * Callback for the mobile ads SDK that asks the launcher to load an interstitial once
 * initialization completes, so that load is requested only after the SDK reports ready.
 */
package app.game;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import net.galtavan.sonic.blocolor.AndroidLauncher;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final AndroidLauncher launcher;

    public AdsInitListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        AndroidLauncher.loadInterstitial(launcher);
    }
}
