/*
 * Click handler for MenuScreen buttons. It plays the click sound, then either stores the clicked
 * button's level in the player profile and moves to the game screen, or moves to the home screen.
 */
package app.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import ui.grid.PieceButton;

/**
 * Mode 0 starts the level of the clicked PieceButton; any other mode returns to the home screen.
 */
final class ScreenButtonListener extends ClickListener {
    public final int mode;
    final MenuScreen owner;

    public ScreenButtonListener(MenuScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        switch (mode) {
            case 0:
                owner.game.soundEffects.playDrag();
                // In mode 0 the listener must be attached to a PieceButton, because the listener
                // actor is cast to one. The level is stored before the transition starts.
                owner.game.playerProfile.setLevel(((PieceButton) event.getListenerActor()).getLevel());
                owner.transitionTo(owner.game.gameScreen);
                    break;
            default:
                owner.game.soundEffects.playDrag();
                owner.transitionTo(owner.game.homeScreen);
                break;
        }
    }
}
