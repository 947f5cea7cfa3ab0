package app.board;

import app.game.BlocolorGame;
import com.badlogic.gdx.math.MathUtils;
import ui.grid.TileImage;
import ui.grid.Slot;

/**
 * A single tile piece.
 * Occupies slot (1,1).
 */
public final class MonoPiece extends PieceBase {

    // Constructors
    public MonoPiece(final float x, final BlocolorGame game) {
        super(x, 264.0F, game);
    }

    // Methods
    /**
     * Checks if the piece can be placed onto the grid.
     *
     * @param grid is the game grid being checked
     * @param x is the x position of the grid
     * @param y is the y position of the grid
     * @return true if the grid is empty at the specified location
     */
    @Override
    public final boolean canPlace(final TileImage[][] grid, final int x, final int y) {
        // Only cell (x,y) is tested and nothing here bounds-checks it, so x and y must already be
        // valid grid indices.
        return !grid[x][y].getSelected();
    }

    /**
     * Initializes the slots and sets up the piece tiles.
     */
    @Override
    protected final void init() {
        slots = new Slot[1];
        initSlots();
        tiles = new TileImage[1];
        // MathUtils.random(1, 7) includes both ends, so the value and the drawable named by it
        // range from 1 to 7.
        final int _value = MathUtils.random(1, 7);
        tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[0].setValue(_value);
        tiles[0].setSize(108.0F, 108.0F);
        tiles[0].setOrigin(54.0F, 54.0F);
        // A position of 108 on both axes puts the tile in cell (1,1) of the piece frame.
        tiles[0].setPosition(108.0F, 108.0F);
        addActor(tiles[0]);
    }
}
