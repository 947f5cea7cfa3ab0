/*
 * Board cell image that carries game state beside its drawable: a numeric value, a committed flag
 * (selected), and a flag that marks it for clearing (checked).
 */
package ui.grid;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class TileImage extends Image {
    private int value = 0;
    private boolean checked;
    private boolean selected;

    public TileImage(Drawable drawable) {
        super(drawable);
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int v) {
        value = v;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final void setSelected(boolean v) {
        selected = v;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean v) {
        checked = v;
    }
}
