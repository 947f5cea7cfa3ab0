/*
 * Runs once the exit dialog's closing slide ends: with exit set it quits the application,
 * otherwise it sets the game's home screen.
 */
package app.screen;

import com.badlogic.gdx.Gdx;

final class ExitOrNavigateAction implements Runnable {

    final MenuScreen screen;
    final boolean exit;

    @Override
    public final void run() {
        if (this.exit) {
            Gdx.app.exit();
            return;
        }

        this.screen.game.setScreen(this.screen.game.homeScreen);
    }

    ExitOrNavigateAction(MenuScreen screen, boolean exit) {
        this.screen = screen;
        this.exit = exit;
    }
}
