/*
 * Builds the game's bitmap font and a label style from the already loaded font texture. init must
 * run after AssetLoader has finished loading font.png. Until then getLabelStyle returns null and
 * isReady is false.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.BlocolorGame;

// Loads and owns the bitmap font and label style
public final class FontAssets extends ReadyResource {
    private Texture fontTexture;
    private BitmapFont font;
    private Label.LabelStyle labelStyle;
    private BlocolorGame game;

    public FontAssets(final BlocolorGame game) {
        this.game = game;
    }

    public final Label.LabelStyle getLabelStyle() {
        return labelStyle;
    }

    @Override
    public final void dispose() {
        fontTexture.dispose();
        font.dispose();
    }

    public final void init() {
        fontTexture = game.assets.get("font.png", Texture.class);
        // Reads glyph metrics from font.fnt and draws glyphs from the whole texture; false keeps
        // the y axis pointing up.
        font = new BitmapFont(Gdx.files.internal("font.fnt"), new TextureRegion(fontTexture), false);
        labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        ready = true;
    }
}
