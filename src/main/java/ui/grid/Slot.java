package ui.grid;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The board cell that one tile of a piece is over, and that tile's drawable. A slot over no cell
 * answers -1.
 */
public final class Slot {
    private int row = -1;
    private int column = -1;
    private Drawable tileDrawable;

    public final void setCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public final int getRow() {
        return row;
    }

    public final int getColumn() {
        return column;
    }

    public final void setTileDrawable(Drawable tileDrawable) {
        this.tileDrawable = tileDrawable;
    }

    public final Drawable getTileDrawable() {
        return tileDrawable;
    }
}
