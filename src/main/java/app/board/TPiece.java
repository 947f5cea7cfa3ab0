package app.board;

import app.game.BlocolorGame;
import com.badlogic.gdx.math.MathUtils;
import ui.grid.TileImage;
import ui.grid.Slot;

/**
 * A four-tiles diamond piece.
 * Occupies slots (0,1), (1,2), (2,1) and (1, 0).
 */
public final class TPiece extends PieceBase {

    // Constructors
    public TPiece(final float x, final BlocolorGame game) {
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
        // The cells (0,1), (1,0), (1,2) and (2,1) reach offset 2 on both axes, so x and y must be
        // below 8. Neither the anchor (x,y) nor the center (x+1,y+1) is tested. The bounds come
        // first so && stops before indexing past the edge.
        return (
            x < 8 && y < 8
            && !grid[x][y + 1].getSelected()
            && !grid[x + 1][y].getSelected()
            && !grid[x + 1][y + 2].getSelected()
            && !grid[x + 2][y + 1].getSelected());
    }

    /**
     * Initializes the slots and sets up the piece tiles.
     */
    @Override
    protected final void init() {
        slots = new Slot[4];
        initSlots();
        tiles = new TileImage[4];
        // Each of the four tiles rolls its own value, unlike the three-tile pieces, which share
        // one.
        int _value = MathUtils.random(1, 7);
        tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[0].setValue(_value);
        tiles[0].setSize(108.0F, 108.0F);
        tiles[0].setOrigin(54.0F, 54.0F);
        // At 108 pixels per cell, the tiles land in cells (0,1), (1,2), (2,1) and (1,0), in that
        // order, which matches the cells canPlace tests.
        tiles[0].setPosition(0.0F, 108.0F);
        addActor(tiles[0]);
        _value = MathUtils.random(1, 7);
        tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[1].setValue(_value);
        tiles[1].setSize(108.0F, 108.0F);
        tiles[1].setOrigin(54.0F, 54.0F);
        tiles[1].setPosition(108.0F, 216.0F);
        addActor(tiles[1]);
        _value = MathUtils.random(1, 7);
        tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[2].setValue(_value);
        tiles[2].setSize(108.0F, 108.0F);
        tiles[2].setOrigin(54.0F, 54.0F);
        tiles[2].setPosition(216.0F, 108.0F);
        addActor(tiles[2]);
        _value = MathUtils.random(1, 7);
        tiles[3] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
        tiles[3].setValue(_value);
        tiles[3].setSize(108.0F, 108.0F);
        tiles[3].setOrigin(54.0F, 54.0F);
        tiles[3].setPosition(108.0F, 0.0F);
        addActor(tiles[3]);
    }
}
