/*
 * Builds a two-tile piece of adjacent cells. init places both tiles at y 108, one at x 0 and one
 * at x 108, in one random color. canPlace checks the anchor cell and the cell one row further on.
 */
package app.board;

import com.badlogic.gdx.math.MathUtils;

import app.game.BlocolorGame;
import ui.grid.Slot;
import ui.grid.TileImage;

// Two tiles of one color side by side.
public final class VerticalDominoPiece extends PieceBase {

    public VerticalDominoPiece(float x, BlocolorGame game) {
        super(x, 264.0f, game);
    }

    @Override
    public final boolean canPlace(TileImage[][] board, int row, int col) {
        // row < 9 is tested first, so row + 1 is at most 9; for example, row 8 tests rows 8 and 9.
        // col is not bounds-checked and must already be valid.
        return row < 9 && !board[row][col].getSelected() && !board[row + 1][col].getSelected();
    }

    @Override
    protected final void init() {
        // One slot per tile, allocated before initSlots, which fills the array by its length.
        this.slots = new Slot[2];
        this.initSlots();
        this.tiles = new TileImage[2];
        int color = MathUtils.random(1, 7);
        this.tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(Integer.toString(color)));
        this.tiles[0].setValue(color);
        float tileSize = 108.0f;
        this.tiles[0].setSize(tileSize, tileSize);
        float halfSize = tileSize / 2.0f;
        this.tiles[0].setOrigin(halfSize, halfSize);
        this.tiles[0].setPosition(0.0f, tileSize);
        this.addActor(this.tiles[0]);
        this.tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(Integer.toString(color)));
        this.tiles[1].setValue(color);
        this.tiles[1].setSize(tileSize, tileSize);
        this.tiles[1].setOrigin(halfSize, halfSize);
        this.tiles[1].setPosition(tileSize, tileSize);
        this.addActor(this.tiles[1]);
    }
}
