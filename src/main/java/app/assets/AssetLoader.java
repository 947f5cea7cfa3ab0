/*
 * Wraps a libGDX AssetManager so the rest of the game loads and fetches assets by file name.
 * loadAll only queues the files. update must then be called repeatedly until it returns true, as
 * LoadingScreen does each frame. get works only for assets that have finished loading.
 */
package app.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

// Centralized asset loading and lookup
public final class AssetLoader implements Disposable {
    private AssetManager manager;

    public AssetLoader() {
        manager = new AssetManager();
    }

    /**
     * Per AssetManager, this throws if the named asset is not loaded yet, so callers must wait for
     * update to report completion.
     */
    public final <T> T get(final String name, final Class<T> type) {
        return manager.get(name, type);
    }

    public final float getProgress() {
        return manager.getProgress();
    }

    public final void loadAll() {
        TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
        params.magFilter = Texture.TextureFilter.Linear;
        // Mipmaps are generated so the font texture filters smoothly when drawn smaller than its
        // size.
        params.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        params.genMipMaps = true;
        manager.load("font.png", Texture.class, params);

        manager.load("crush.mp3", Sound.class);
        manager.load("drag.mp3", Sound.class);
        manager.load("put.mp3", Sound.class);
        manager.load("wrong.mp3", Sound.class);
        manager.load("end.mp3", Sound.class);

        manager.load("gui.pack", TextureAtlas.class);
        manager.load("blocks.pack", TextureAtlas.class);
    }

    /**
     * Loads a step of the queue on each call and returns true once every queued asset is loaded.
     */
    public final boolean update() {
        return manager.update();
    }

    @Override
    public final void dispose() {
        manager.dispose();
    }
}
