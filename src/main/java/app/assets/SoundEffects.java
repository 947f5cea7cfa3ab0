/*
 * Fetches five loaded sound effects once in init and plays them on request. Each play method
 * checks the sound setting at call time, so a toggle takes effect on the next play. The play,
 * reset and dispose methods rely on init having filled the fields.
 */
package app.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

import app.game.BlocolorGame;

// Plays SFX based on game events
public final class SoundEffects implements Disposable {
    private Sound crushSound;
    private Sound dragSound;
    private Sound putSound;
    private Sound wrongSound;
    private Sound endSound;
    private BlocolorGame game;
    /**
     * Set only by init, so callers can tell whether the Sound fields are filled.
     */
    private boolean ready = false;

    public SoundEffects(final BlocolorGame game) {
        this.game = game;
    }

    public final boolean isReady() {
        return ready;
    }

    public final void playCrush() {
        // Muting only stops new plays; a sound already playing continues until reset stops it.
        if (game.settings.isSoundOn()) {
            crushSound.play();
        }
    }

    public final void playDrag() {
        if (game.settings.isSoundOn()) {
            dragSound.play();
        }
    }

    public final void playEnd() {
        if (game.settings.isSoundOn()) {
            endSound.play();
        }
    }

    @Override
    public final void dispose() {
        crushSound.dispose();
        dragSound.dispose();
        putSound.dispose();
        wrongSound.dispose();
    }

    public final void playPut() {
        if (game.settings.isSoundOn()) {
            putSound.play();
        }
    }

    /**
     * Stops the sounds that may still be playing, when a round is left or restarted.
     */
    public final void reset() {
        // stop halts every playing instance of each of the five sounds.
        crushSound.stop();
        dragSound.stop();
        putSound.stop();
        wrongSound.stop();
        endSound.stop();
    }

    /**
     * These names must match those queued in AssetLoader.loadAll, or get fails.
     */
    public final void init() {
        crushSound = game.assets.get("crush.mp3", Sound.class);
        dragSound = game.assets.get("drag.mp3", Sound.class);
        putSound = game.assets.get("put.mp3", Sound.class);
        wrongSound = game.assets.get("wrong.mp3", Sound.class);
        endSound = game.assets.get("end.mp3", Sound.class);
        ready = true;
    }

    public final void playWrong() {
        if (game.settings.isSoundOn()) {
            wrongSound.play();
        }
    }
}
