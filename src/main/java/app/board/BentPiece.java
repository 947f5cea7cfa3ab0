package app.board;

import app.game.BlocolorGame;
import com.badlogic.gdx.math.MathUtils;
import ui.grid.TileImage;
import ui.grid.Slot;

/**
 * A three-tile bent piece.
 * Occupies slots (0,1), (1,0) and (2,1)
 */
public final class BentPiece extends PieceBase {
    
    // Constructors
    public BentPiece(final float x, final BlocolorGame game) {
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
        // The shape reaches offset 2 on x but only 1 on y, so the limits differ. For example, x =
        // 7 and y = 8 touches grid[7][9], grid[8][8] and grid[9][9].
        return (
            x < 8 && y < 9
            && !grid[x][y + 1].getSelected()
            && !grid[x + 1][y].getSelected()
            && !grid[x + 2][y + 1].getSelected()
        );
    }

    /**
     * Initializes the slots and sets up the piece tiles.
     */
    @Override
    protected final void init() {
        slots = new Slot[3];
        initSlots();
        tiles = new TileImage[3];
        // One roll colors all three tiles.
        final int _value = MathUtils.random(1, 7);
        tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[0].setValue(_value);
        tiles[0].setSize(108.0F, 108.0F);
        tiles[0].setOrigin(54.0F, 54.0F);
        // Positions divide by 108 into cells: (0,108) is (0,1), (108,0) is (1,0), and (216,108) is
        // (2,1).
        tiles[0].setPosition(0.0F, 108.0F);
        addActor(tiles[0]);
        tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[1].setValue(_value);
        tiles[1].setSize(108.0F, 108.0F);
        tiles[1].setOrigin(54.0F, 54.0F);
        tiles[1].setPosition(108.0F, 0.0F);
        addActor(tiles[1]);
        tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[2].setValue(_value);
        tiles[2].setSize(108.0F, 108.0F);
        tiles[2].setOrigin(54.0F, 54.0F);
        tiles[2].setPosition(216.0F, 108.0F);
        addActor(tiles[2]);
    }
}
