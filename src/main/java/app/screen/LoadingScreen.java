/*
 * Shows a splash image and a growing accent-colored bar while AssetLoader loads everything queued
 * in show. Each frame, render advances loading and eases the bar toward the real progress. Once
 * loading is done and the bar has nearly caught up, both images fade for one second.
 * FinishLoadingTask then switches screens and disposes this one.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.assets.ThemeColors;
import app.game.BlocolorGame;

// Loads all game assets and shows a minimal progress bar
public final class LoadingScreen extends BaseScreen {
    private float displayedProgress = 0F;
    private Image progressBar;
    private Image loadingImage;
    private Texture backgroundTexture;
    private Texture barTexture;
    private Pixmap pixelMap;
    /**
     * Guards the hand-off so the fades and FinishLoadingTask start only once.
     */
    private boolean transitionStarted;

    public LoadingScreen(final BlocolorGame game) {
        super(game);
    }

    @Override
    public final void dispose() {
        super.dispose();
        backgroundTexture.dispose();
        barTexture.dispose();
        pixelMap.dispose();
    }

    @Override
    public final void render(final float delta) {
        super.render(delta);
        // Covers a tenth of the remaining gap per frame, e.g. from 0.5 toward 1.0 gives 0.55, then
        // 0.595. At full progress the bar is 594 units wide.
        displayedProgress = MathUtils.lerp(displayedProgress, game.assets.getProgress(), 0.1F);
        progressBar.setWidth(594F * displayedProgress);

        // update is tested first, so loading advances even on frames where the other tests fail.
        // The 0.05 margin lets the hand-off start once the eased value is within five percent of
        // the real progress.
        if (game.assets.update() && displayedProgress >= game.assets.getProgress() - 0.05F && !transitionStarted) {
            transitionStarted = true;

            loadingImage.addAction(Actions.fadeOut(1F));
            progressBar.addAction(Actions.sequence(Actions.fadeOut(1F), Actions.run(new FinishLoadingTask(this))));
        }
    }

    @Override
    public final void show() {
        super.show();
        game.assets.loadAll();
        // The bar is a 1x1 texture of the accent color, stretched by setSize and setWidth.
        pixelMap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pixelMap.setColor(ThemeColors.accentColor);
        pixelMap.drawPixel(0, 0);
        barTexture = new Texture(pixelMap);
        progressBar = new Image(barTexture);
        progressBar.setSize(5F, 20F);
        progressBar.setPosition(240F, 680F);
        
        backgroundTexture = new Texture(Gdx.files.internal("loading_screen.png"));
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loadingImage = new Image(backgroundTexture);

        // loadingImage is added last, so it is drawn above the bar.
        stage.getActors().addAll(progressBar, loadingImage);
    }

}
