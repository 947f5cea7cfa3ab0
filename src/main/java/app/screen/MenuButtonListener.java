/*
 * Handles clicks on the four MenuScreen2 buttons according to mode. Mode 0 turns sound off and 1
 * turns it on. Mode 2 may show an interstitial ad, then leaves for the level screen. Any other
 * mode leaves for the exit screen.
 */
package app.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MenuButtonListener extends ClickListener {
    public final int mode;
    final MenuScreen2 owner;

    public MenuButtonListener(final MenuScreen2 owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        switch (mode) {
            case 0:
                // The click sound plays before the setting changes, so turning sound off still
                // plays it once, while turning it on stays silent.
                owner.game.soundEffects.playDrag();
                if (owner.game.settings.isSoundOn()) {
                    owner.game.settings.setSoundOn(false);
                }
                // Refreshes which sound button is shown, so the toggle reflects the new setting.
                owner.updateSoundButtons();
                break;
            case 1:
                owner.game.soundEffects.playDrag();
                if (!owner.game.settings.isSoundOn()) {
                    owner.game.settings.setSoundOn(true);
                }
                owner.updateSoundButtons();
                break;
            case 2:
                // Setting interstitialShown before the ad blocks any further interstitial from this
                // button or from leaving a round.
                if (owner.game.adController != null
                        && owner.game.settings.isAdsEnabled()
                        && !owner.game.interstitialShown) {
                    owner.game.interstitialShown = true;
                    owner.game.adController.showInterstitialAd();
                }

                owner.game.soundEffects.playDrag();
                // The ad check above runs before the transition starts, and the click sound plays
                // either way.
                owner.transitionOut(owner.game.levelScreen);
                break;
            default:
                owner.game.soundEffects.playDrag();
                owner.transitionOut(owner.game.exitScreen);
                break;
        }
    }
}
