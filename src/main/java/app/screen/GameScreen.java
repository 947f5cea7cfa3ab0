/*
 * Runs one round of play. show rebuilds the scene on the fresh stage from BaseScreen.show: the
 * board with its spawned pieces, a score label, three placement icons, a menu button and a hidden
 * game-over button. It also zeroes the profile's score and finished flag. render polls the shared
 * player profile each frame and reveals the game-over button once finished turns true. The menu
 * button and the back keys lead to the level screen, and the game-over button restarts the round
 * by calling show again.
 */
package app.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.game.BlocolorGame;
import ui.grid.BoardGrid;

public final class GameScreen extends BaseScreen {

    private Label scoreLabel;
    private BoardGrid board;
    private Group pieceGroup;
    private ImageButton gameOverButton;
    private boolean gameOverShown;

    public GameScreen(BlocolorGame game) {
        super(game);
    }

    /**
     * The interstitial also needs ads to be off for this start. Once interstitialShown is set,
     * later exits go straight to the level screen.
     */
    final void leaveGame() {
        // The interstitial is shown at most once
        if(this.game.adController != null && !this.game.settings.isAdsEnabled() && !this.game.interstitialShown) {
            this.game.interstitialShown = true;
            this.game.adController.showInterstitialAd();
        }
        this.game.soundEffects.reset();
        this.game.setScreen(this.game.levelScreen);
    }

    @Override
    public final boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            this.leaveGame();
        }

        // Every key is reported as handled, so within BaseScreen's multiplexer no key reaches the
        // TouchConsumer or the stage.
        return true;
    }

    @Override
    public final void render(float deltaTime) {
        // The label shows the score and is refreshed every frame before drawing.
        scoreLabel.setText(String.valueOf(game.playerProfile.score));
        // gameOverShown latches the reveal, so the end sound plays once per round even though
        // finished stays true on later frames.
        if (game.playerProfile.finished && !gameOverShown) {
            gameOverShown = true;
            gameOverButton.setVisible(true);
            gameOverButton.setTouchable(Touchable.enabled);
            game.soundEffects.playEnd();
        }
        super.render(deltaTime);
    }

    @Override
    public final void show() {
        Actor topBar = new Image(this.game.skinProvider.getGuiSkin().getDrawable("game_top"));
        topBar.setPosition(0.0f, 1630.0f);

        Actor menuButton = new ImageButton(this.game.skinProvider.getGuiSkin().getDrawable("menu_up"), this.game.skinProvider.getGuiSkin().getDrawable("menu_down"));
        menuButton.setPosition(940.0f, 1712.0f);
        menuButton.addListener(new ButtonActionListener(this, 0));
        // topBar and menuButton are built before super.show replaces the stage; they join the new
        // stage only in the final addAll.
        super.show();
        this.game.playerProfile.score = 0L;
        this.game.playerProfile.finished = false;
        // On a restart, leaving the latch set would keep render from ever revealing the new hidden
        // button.
        this.gameOverShown = false;
        this.board = new BoardGrid(this.game);
        this.board.setPosition(0.0f, 575.0f);
        this.stage.addActor(this.board);
        this.pieceGroup = new Group();
        // Pieces go into pieceGroup, which is added after the board and so is drawn above it.
        this.board.spawnPieces(this.pieceGroup, this.board);
        this.scoreLabel = new Label("0", this.game.fontAssets.getLabelStyle());
        this.scoreLabel.setAlignment(Align.center);
        this.scoreLabel.setPosition(755.0f, 1750.0f);

        int index = 0;
        Image[] placementIcons = new Image[3];
        while(index < placementIcons.length) {
            placementIcons[index] = new Image(this.game.skinProvider.getGuiSkin().getDrawable("figure_place"));
            // The icons sit 341 apart, at x 57, 398 and 739, all at y 225.
            placementIcons[index].setPosition(index * 341.0f + 57.0f, 225.0f);
            this.stage.addActor(placementIcons[index]);
            ++index;
        }

        this.gameOverButton = new ImageButton(this.game.skinProvider.getGuiSkin().getDrawable("game_over_up"), this.game.skinProvider.getGuiSkin().getDrawable("game_over_down"));
        this.gameOverButton.setPosition(208.0f, 750.0f);
        this.gameOverButton.addListener(new ButtonActionListener(this, 1));
        this.gameOverButton.setVisible(false);
        // Disabled as well as hidden, so the button takes clicks only after render reveals it.
        this.gameOverButton.setTouchable(Touchable.disabled);
        // Added last, these draw above the board and the icons, with the game-over button on top
        // of everything.
        this.stage.getActors().addAll(new Actor[]{topBar, menuButton, this.scoreLabel, this.pieceGroup, this.gameOverButton});
    }
}
