/*
 * Runs when the loading screen's fade-out ends. It flips the stored ads flag, initializes the
 * sound, skin and font objects from the loaded assets, switches to the level screen and disposes
 * the loading screen.
 */
package app.screen;

final class FinishLoadingTask implements Runnable {
    final LoadingScreen owner;

    FinishLoadingTask(final LoadingScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.game.settings.setAdsEnabled(!owner.game.settings.isAdsEnabled());
        owner.game.soundEffects.init();
        owner.game.skinProvider.init();
        owner.game.fontAssets.init();
        owner.game.setScreen(owner.game.levelScreen);
        owner.dispose();
    }
}
