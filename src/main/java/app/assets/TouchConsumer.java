/*
 * Claims touch down, drag and up events from every pointer but the first by returning true for
 * them. An input processor after it in a chain then never sees a second finger, while keys,
 * scrolling, mouse moves and cancels pass through.
 */
package app.assets;

import com.badlogic.gdx.InputProcessor;

// Consumes touch events from secondary pointers
public final class TouchConsumer implements InputProcessor {
    @Override
    public final boolean keyDown(final int keycode) {
        return false;
    }

    @Override
    public final boolean keyUp(final int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(final char character) {
        return false;
    }

    @Override
    public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        // Pointer 0 is the first touch. false lets it through, while true for 1 and above marks
        // the event as handled.
        return pointer > 0;
    }

    @Override
    public final boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        return pointer > 0;
    }

    @Override
    public final boolean touchDragged(final int screenX, final int screenY, final int pointer) {
        return pointer > 0;
    }

    @Override
    public final boolean touchCancelled(final int screenX, final int screenY, final int pointer, final int button) {
        return false;
    }

    @Override
    public final boolean mouseMoved(final int screenX, final int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(final float amountX, final float amountY) {
        return false;
    }
}
