package app.board;

import app.game.BlocolorGame;
import com.badlogic.gdx.math.MathUtils;
import ui.grid.TileImage;
import ui.grid.Slot;

/**
 * A two-tiles diagonal piece.
 * Occupies slots (0,1) and (1,0).
 */
public final class DominoPiece extends PieceBase {

    // Constructors
    public DominoPiece(final float x, final BlocolorGame game) {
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
        // Both cells reach one past the anchor, so x and y must be below 9; x = 8 tests column 9.
        // The bounds come first so && stops before any out-of-range index.
        return (
            x < 9 && y < 9
            && !grid[x][y + 1].getSelected()
            && !grid[x + 1][y].getSelected()
        );
    }

    /**
     * Initializes the slots and sets up the piece tiles.
     */
    @Override
    protected final void init() {
        slots = new Slot[2];
        initSlots();
        tiles = new TileImage[2];
        // One roll colors both tiles.
        final int _value = MathUtils.random(1, 7);
        tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[0].setValue(_value);
        tiles[0].setSize(108.0F, 108.0F);
        tiles[0].setOrigin(54.0F, 54.0F);
        // Pixel position divided by 108 gives the cell offset: (0,108) is (0,1) and (108,0) is
        // (1,0), the same cells canPlace tests.
        tiles[0].setPosition(0.0F, 108.0F);
        addActor(tiles[0]);
        tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[1].setValue(_value);
        tiles[1].setSize(108.0F, 108.0F);
        tiles[1].setOrigin(54.0F, 54.0F);
        tiles[1].setPosition(108.0F, 0.0F);
        addActor(tiles[1]);
    }
}
