/*
 * Click handler for the exit dialog's buttons: action 0 calls dismiss(true), which ends by
 * quitting the app, and any other action calls dismiss(false), which ends on the home screen.
 */
package app.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ConfirmClickListener extends ClickListener {

    public final int action;
    final MenuScreen screen;

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        switch (this.action) {
            case 0: {
                this.screen.dismiss(true);
                return;
            }
        }

        this.screen.dismiss(false);
    }

    public ConfirmClickListener(MenuScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }
}
