package app.assets;

import com.badlogic.gdx.utils.Disposable;

// Base class that tracks loading readiness for assets
public abstract class ReadyResource implements Disposable {
    /**
     * Subclasses set this to true at the end of init(), once their assets have been fetched.
     */
    protected boolean ready;

    public final boolean isReady() {
        return ready;
    }
}
