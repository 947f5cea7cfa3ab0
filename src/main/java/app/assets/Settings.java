/*
 * Keeps the sound and ads flags in memory and mirrors every change to the libGDX preferences store
 * named blocks-colors.xml.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

// Player settings and preferences storage
public final class Settings {
    private Preferences prefs;
    private boolean soundOn;
    private boolean adsEnabled;

    public Settings() {
        prefs = Gdx.app.getPreferences("blocks-colors.xml");
        // When a key has never been stored, sound defaults to on and ads to off.
        soundOn = prefs.getBoolean("sound", true);
        adsEnabled = prefs.getBoolean("ads", false);
    }

    public final boolean isAdsEnabled() {
        return adsEnabled;
    }

    public final void setAdsEnabled(final boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
        prefs.putBoolean("ads", this.adsEnabled);
        // flush writes the change at once, so it persists without a later save call.
        prefs.flush();
    }

    public final void setSoundOn(final boolean soundOn) {
        this.soundOn = soundOn;
        prefs.putBoolean("sound", this.soundOn);
        prefs.flush();
    }

    public final boolean isSoundOn() {
        return soundOn;
    }
}
