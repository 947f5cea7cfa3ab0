/*
 * Shared base for the game's libGDX screens. Each show builds a fresh Stage on the game's viewport
 * and routes input to the screen itself first, then to a TouchConsumer, then to the stage. render
 * advances that stage and draws it over the theme background, so render also needs show to have
 * run.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.assets.ThemeColors;
import app.assets.TouchConsumer;
import app.game.BlocolorGame;

public abstract class BaseScreen extends InputAdapter implements Screen {

    /**
     * The stage is created only in show(), each time anew. dispose() and resize() need show() to
     * have run first.
     */
    protected Stage stage;
    protected BlocolorGame game;
    /**
     * Only show sets this, and nothing here clears it, so isShown stays true after the first show.
     */
    private boolean shown;

    public BaseScreen(BlocolorGame game) {
        this.shown = false;
        this.game = game;
    }

    public final boolean isShown() {
        return this.shown;
    }

    @Override
    public void dispose() {
        this.stage.dispose();
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public void render(float delta) {
        // The delta argument is not passed on; act() with no argument reads the frame time itself.
        this.stage.act();
        Gdx.gl.glClearColor(ThemeColors.backgroundColor.r, ThemeColors.backgroundColor.g, ThemeColors.backgroundColor.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.draw();
    }

    @Override
    public final void resize(int width, int height) {
        this.stage.getViewport().update(width, height);
    }

    @Override
    public final void resume() {
    }

    @Override
    public void show() {
        // A screen shown again, or a round restarted, replaces the stage of its last show().
        if (this.stage != null) this.stage.dispose();
        this.stage = new Stage(this.game.viewport);
        Gdx.input.setCatchBackKey(true);
        TouchConsumer touchConsumer = new TouchConsumer();
        // InputMultiplexer stops at the first processor that returns true, so a subclass keyDown
        // that returns true keeps keys from the TouchConsumer and the stage.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, touchConsumer, this.stage));
        this.shown = true;
    }
}
