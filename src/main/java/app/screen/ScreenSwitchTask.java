/*
 * Runnable placed at the end of an exit animation to set the game's screen. Mode 0 expects the
 * target to be a MenuScreen and any other mode a MenuScreen2, since target is cast to reach its
 * game field.
 */
package app.screen;

import com.badlogic.gdx.Screen;

final class ScreenSwitchTask implements Runnable {
    public final int mode;
    final BaseScreen target;
    final Screen screen;

    public ScreenSwitchTask(final BaseScreen target, final Screen screen, final int mode) {
        this.mode = mode;
        this.target = target;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((MenuScreen) target).game.setScreen(screen);
                break;

            default:

                ((MenuScreen2) target).game.setScreen(screen);
                    break;
        }
    }
}
