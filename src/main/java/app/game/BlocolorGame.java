/*
 * Root libGDX game object that builds the shared services once and exposes them as public fields,
 * so screens and pieces reach them through it. create() sets up a 1080-wide camera, a fit viewport
 * and a sprite batch. It then builds the asset, font, skin, sound, settings and level services and
 * four reusable screens, and starts on a loading screen. dispose() always frees the assets and
 * batch, but frees the skin, sounds, fonts and screens only when each reports being ready or
 * shown.
 */
package app.game;

import app.assets.AssetLoader;
import app.assets.FontAssets;
import app.assets.LevelLoader;
import app.assets.LevelState;
import app.assets.SkinAssets;
import app.assets.Settings;
import app.assets.SoundEffects;
import app.rules.AdDisplayController;
import app.rules.ContentSelectionListener;
import app.screen.GameScreen;
import app.screen.LoadingScreen;
import app.screen.MenuScreen;
import app.screen.MenuScreen2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;

public final class BlocolorGame extends Game {
    public AssetLoader assets;
    public SkinAssets skinProvider;
    public LevelLoader levelLoader;
    public LevelState playerProfile;

    public FontAssets fontAssets;

    public SoundEffects soundEffects;

    public AdDisplayController adController;
    public ContentSelectionListener selectionListener;

    public Settings settings;
    public boolean interstitialShown = false;

    private SpriteBatch batch;
    public FitViewport viewport;

    public MenuScreen2 homeScreen;
    public MenuScreen exitScreen;
    public GameScreen gameScreen;
    public MenuScreen levelScreen;

    @Override
    public final void create() {
        playerProfile = new LevelState();
        float viewportwidth = 1080;
        // Height is scaled from the width to keep a 9:16 portrait ratio: 1080 * 1920 / 1080 =
        // 1920.
        OrthographicCamera camera = new OrthographicCamera(viewportwidth, (viewportwidth * 1920) / 1080);
        camera.setToOrtho(false, viewportwidth, (viewportwidth * 1920) / 1080);

        assets = new AssetLoader();
        fontAssets = new FontAssets(this);
        // The skin provider takes the asset loader, and the level loader below takes the skin
        // provider, so this construction order must be kept.
        skinProvider = new SkinAssets(assets);

        soundEffects = new SoundEffects(this);
        settings = new Settings();
        batch = new SpriteBatch();
        levelLoader = new LevelLoader(skinProvider);
        viewport = new FitViewport(camera.viewportWidth, camera.viewportHeight, camera);
        batch.setProjectionMatrix(camera.combined);

        gameScreen = new GameScreen(this);
        homeScreen = new MenuScreen2(this);
        // One screen class serves both level selection, with argument 1, and the exit screen, with
        // 0.
        levelScreen = new MenuScreen(this, 1);
        exitScreen = new MenuScreen(this, 0);

        this.setScreen(new LoadingScreen(this));
    }

    @Override
    public final void dispose() {
        super.dispose();
        assets.dispose();
        batch.dispose();
        if (skinProvider.isReady()) skinProvider.dispose();
        if (soundEffects.isReady()) soundEffects.dispose();
        if (gameScreen.isShown()) gameScreen.dispose();
        if (homeScreen.isShown()) homeScreen.dispose();
        if (exitScreen.isShown()) exitScreen.dispose();
        if (levelScreen.isShown()) levelScreen.dispose();
        if (fontAssets.isReady()) fontAssets.dispose();
    }
}
