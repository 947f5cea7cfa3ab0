/*
 * Builds a three-tile L piece and its placement test. The PieceBase constructor sets game and then
 * calls init, so the skin lookups here can use it. init fills a 2x2 block of 108-unit cells,
 * leaving its 0,0 corner empty, and gives every tile the same color.
 */
package app.board;

import com.badlogic.gdx.math.MathUtils;

import app.game.BlocolorGame;
import ui.grid.Slot;
import ui.grid.TileImage;

// Corner Triomino (3 tiles in an L-shaped arrangement)
public final class CornerTriominoPiece extends PieceBase {

    public CornerTriominoPiece(float x, BlocolorGame game) {
        super(x, 264.0f, game);
    }

    @Override
    public final boolean canPlace(TileImage[][] board, int row, int col) {
        // The bounds are tested first, so short-circuiting stops before row + 1 or col + 1 could
        // go past 9. Like the tiles, the tested cells leave out the anchor corner board[row][col].
        return row < 9
            && col < 9
            && !board[row + 1][col].getSelected()
            && !board[row][col + 1].getSelected()
            && !board[row + 1][col + 1].getSelected();
    }

    @Override
    protected final void init() {
        this.slots = new Slot[3];
        this.initSlots();
        this.tiles = new TileImage[3];
        // MathUtils.random(1, 7) includes both ends, and the number doubles as the drawable name,
        // so color 4 uses drawable "4".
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
        this.tiles[1].setPosition(tileSize, 0.0f);
        this.addActor(this.tiles[1]);
        this.tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(Integer.toString(color)));
        this.tiles[2].setValue(color);
        this.tiles[2].setSize(tileSize, tileSize);
        this.tiles[2].setOrigin(halfSize, halfSize);
        this.tiles[2].setPosition(tileSize, tileSize);
        this.addActor(this.tiles[2]);
    }
}
