package app.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ButtonActionListener extends ClickListener {

    public final int action;
    final GameScreen screen;

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Action 0 leaves the game; any other value restarts the round. GameScreen passes 0 for
        // the menu button and 1 for the game-over button.
        switch (this.action) {
            case 0: {
                this.screen.leaveGame();
                return;
            }
        }

        // Restart the round
        this.screen.game.soundEffects.reset();
        if(this.screen.game.adController != null) {
            this.screen.game.adController.showInterstitialAd();
        }
        // show() builds a new stage and resets the score, the finished flag and the
        // game-over latch.
        this.screen.show();
    }

    public ButtonActionListener(GameScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }
}
