/*
 * Creates two scene2d skins, one from each loaded texture atlas, for GUI drawables and block
 * drawables. init must run after blocks.pack and gui.pack have loaded. Until then both getters
 * return null.
 */
package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

// Provides UI skins for GUI and blocks
public final class SkinAssets extends ReadyResource {
    private Skin guiSkin;
    private Skin blockSkin;
    private AssetLoader assets;

    public SkinAssets(final AssetLoader assets) {
        this.assets = assets;
    }

    public final Skin getGuiSkin() {
        return guiSkin;
    }

    public final Skin getBlockSkin() {
        return blockSkin;
    }

    @Override
    public final void dispose() {
        // Both skins exist only after init, so dispose relies on init having run.
        blockSkin.dispose();
        guiSkin.dispose();
    }

    public final void init() {
        blockSkin = new Skin(assets.get("blocks.pack", TextureAtlas.class));
        guiSkin = new Skin(assets.get("gui.pack", TextureAtlas.class));
        ready = true;
    }
}
