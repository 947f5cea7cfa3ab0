/*
 * Main menu with a logo, play and exit buttons, and a sound toggle made of two buttons at the same
 * spot, only one of which is visible and touchable. show builds the buttons and animates them in
 * over 0.15 s: the sound buttons slide down from above, exit slides up from below and play fades
 * in. transitionOut reverses these moves. When the exit button's slide ends, ScreenSwitchTask in
 * mode 1 sets the target screen. MenuButtonListener calls back into transitionOut and
 * updateSoundButtons.
 */
package app.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import app.game.BlocolorGame;

public final class MenuScreen2 extends BaseScreen {
    private ImageButton soundOnButton;
    private ImageButton soundOffButton;
    private ImageButton exitButton;
    private ImageButton playButton;

    public MenuScreen2(final BlocolorGame game) {
        super(game);
    }

    /**
     * Only the exit button's sequence runs the switch; the other actions share its 0.15 s duration
     * and so finish at the same moment.
     */
    final void transitionOut(Screen screen) {
        soundOnButton.addAction(Actions.moveTo(421F, 2150F, 0.15F));
        soundOffButton.addAction(Actions.moveTo(421F, 2150F, 0.15F));
        playButton.addAction(Actions.fadeOut(0.15F));
        exitButton.addAction(Actions.sequence(Actions.moveTo(421F, -230F, 0.15F),
                Actions.run(new ScreenSwitchTask(this, screen, 1))));
    }

    /**
     * Both buttons sit at the same position, so setting visibility and touchability this way makes
     * them act as one switch that accepts touches only on the shown button.
     */
    final void updateSoundButtons() {
        if (game.settings.isSoundOn()) {
            soundOnButton.setVisible(true);
            soundOnButton.setTouchable(Touchable.enabled);

            soundOffButton.setVisible(false);
            soundOffButton.setTouchable(Touchable.disabled);

        } else {
            soundOffButton.setVisible(true);
            soundOffButton.setTouchable(Touchable.enabled);

            soundOnButton.setVisible(false);
            soundOnButton.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public final boolean keyDown(final int key) {
        // Back and Escape leave for the exit screen the same way the exit button does. Returning
        // true reports every key as handled, including all other keys.
        if (key == Input.Keys.BACK || key == Input.Keys.ESCAPE) {
            transitionOut(game.exitScreen);
        }

        return true;
    }

    @Override
    public final void show() {
        super.show();
        // Banner ads show only when an ad controller is set.
        if (game.adController != null) {
            game.adController.showBannerAd();
        }

        Image logo = new Image(game.skinProvider.getGuiSkin().getDrawable("menu_logo"));
        logo.setPosition(200F, 1375F);

        soundOnButton = new ImageButton(
                game.skinProvider.getGuiSkin().getDrawable("sound_on_up"),
                game.skinProvider.getGuiSkin().getDrawable("sound_on_down")
        );
        // Starts at y 2150 and moves to 1100 in 0.15 s; transitionOut sends it back to 2150.
        soundOnButton.setPosition(421F, 2150F);
        soundOnButton.addAction(Actions.moveTo(421F, 1100F, 0.15F));
        soundOnButton.addListener(new MenuButtonListener(this, 0));

        soundOffButton = new ImageButton(
                game.skinProvider.getGuiSkin().getDrawable("sound_off_up"),
                game.skinProvider.getGuiSkin().getDrawable("sound_off_down")
        );
        soundOffButton.setPosition(421F, 2150F);
        soundOffButton.addAction(Actions.moveTo(421F, 1100F, 0.15F));
        soundOffButton.addListener(new MenuButtonListener(this, 1));

        // Called only after both sound buttons exist, since it changes both.
        updateSoundButtons();
        playButton = new ImageButton(
                game.skinProvider.getGuiSkin().getDrawable("play_up"),
                game.skinProvider.getGuiSkin().getDrawable("play_down")
        );
        playButton.setPosition(421F, 850F);
        // Hidden first, then set to alpha 0 before it becomes visible, so the fade-in starts fully
        // transparent.
        playButton.setVisible(false);
        playButton.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.fadeIn(0.15F)));
        playButton.addListener(new MenuButtonListener(this, 2));

        exitButton = new ImageButton(
                game.skinProvider.getGuiSkin().getDrawable("exit_up"),
                game.skinProvider.getGuiSkin().getDrawable("exit_down")
        );
        exitButton.setPosition(421F, -230F);
        exitButton.addAction(Actions.moveTo(421F, 600F, 0.15F));
        exitButton.addListener(new MenuButtonListener(this, 3));

        // Actors added later are drawn on top, so the sound buttons draw over the others.
        stage.getActors().addAll(logo, playButton, exitButton, soundOnButton, soundOffButton);
    }
}
