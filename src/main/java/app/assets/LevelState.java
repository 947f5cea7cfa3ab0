/*
 * Holds the current level index, score and finished flag for one run. Other classes read and write
 * the public fields directly.
 */
package app.assets;

// Holds player's current run state
public final class LevelState {
    private int level;
    public boolean finished = false;
    public long score = 0L;

    public final int getLevel() {
        return level;
    }

    public final String getLevelText() {
        // Converts the zero-based index for display, so level 0 shows as "1".
        return String.valueOf(level + 1);
    }

    public final void setLevel(final int level) {
        this.level = level;
    }
}
