/*
 * Builds a two-tile piece with one empty cell between the tiles, plus its placement test. init
 * puts both tiles at y 108, one at x 0 and one at x 216, in one random color from 1 to 7. canPlace
 * checks the two board cells two rows apart.
 */
package app.board;

import com.badlogic.gdx.math.MathUtils;

import app.game.BlocolorGame;
import ui.grid.Slot;
import ui.grid.TileImage;

// Two tiles of one color in a row with one free cell between them.
public final class SplitVerticalPiece extends PieceBase {

    public SplitVerticalPiece(float x, BlocolorGame game) {
        super(x, 264.0f, game);
    }

    @Override
    public final boolean canPlace(TileImage[][] board, int row, int col) {
        // row < 8 keeps row + 2 at 9 or below; for example, row 7 tests rows 7 and 9. The gap cell
        // row + 1 is not tested, and col must already be a valid index.
        return row < 8 && !board[row][col].getSelected() && !board[row + 2][col].getSelected();
    }

    @Override
    protected final void init() {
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
        this.tiles[1].setPosition(216.0f, tileSize);
        this.addActor(this.tiles[1]);
    }
}
