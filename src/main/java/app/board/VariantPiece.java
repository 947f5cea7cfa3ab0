/*
 * Builds one of nine small block shapes picked by an integer variant and tests whether that shape
 * fits on the board grid at a given anchor cell. The constructor stores the variant and then
 * rebuilds the children, because any init() reached from the superclass constructor runs while the
 * final variant field still reads as Java's default 0. canPlace and init switch on the same
 * values, and each case's grid offsets (a, b) match tile pixel positions (a*108, b*108), so the
 * drawn shape and the checked cells stay in step. Values 0 to 7 pick a specific shape, and every
 * other value, negative ones included, falls to the two-tile diagonal. Tile values come from
 * MathUtils.random(1, 7) and are shared by all tiles, shared by pairs, or drawn per tile,
 * depending on the case.
 */
package app.board;

import app.game.BlocolorGame;
import com.badlogic.gdx.math.MathUtils;
import ui.grid.TileImage;
import ui.grid.Slot;

/**
 * A piece of two to four tiles whose shape depends on its variant.
 */
public final class VariantPiece extends PieceBase {

    // Members
    public final int variant;

    // Constructors
    public VariantPiece(final float x,
                        final BlocolorGame game,
                        final int variant) {
        // Until the next line runs, variant reads as 0, so anything the base constructor builds
        // through init() uses the variant-0 layout of four tiles at the corners of a 3 by 3 box.
        super(x, 264.0F, game);
        // Public and final, so callers can read which shape this piece is, but the shape cannot
        // change after construction.
        this.variant = variant;
        // PieceBase built the tiles before variant was set, so they are built again for it.
        clearChildren();
        // Runs the switch with the real variant and assigns new slots and tiles arrays sized for
        // that shape. For variant 0 it produces the corner layout again, with freshly drawn random
        // values.
        init();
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
        // Each case first bounds the anchor so that its farthest offset stays inside the grid.
        // Shapes spanning three cells need x and y below 8, and two-cell shapes need them below 9,
        // so either way the largest index touched is 9. Because the bounds come first, &&
        // short-circuiting stops an anchor that is too large before any grid access. A cell counts
        // as free when getSelected() is false, and the piece fits only if all of its cells are
        // free.
        switch (this.variant) {
            // Example: anchor (7,7) checks grid[7][7], grid[9][7], grid[7][9] and grid[9][9]. At x
            // = 8 the bound fails, and false is returned without touching the grid.
            case 0: {
                // cells (0,0), (2,0), (0,2), (2,2)
                return (
                    x < 8 && y < 8
                    && !grid[x][y].getSelected()
                    && !grid[x + 2][y].getSelected()
                    && !grid[x][y + 2].getSelected()
                    && !grid[x + 2][y + 2].getSelected()
                );
            }
            // Anchor (2,3) checks grid[2][3], grid[2][4], grid[3][5] and grid[4][5], which are the
            // cells of tiles 0 to 3 in init case 1.
            case 1: {
                // cells (0,0), (0,1), (1,2), (2,2)
                return (
                    x < 8 && y < 8
                    && !grid[x][y].getSelected()
                    && !grid[x][y + 1].getSelected()
                    && !grid[x + 1][y + 2].getSelected()
                    && !grid[x + 2][y + 2].getSelected()
                );
            }
            // Mirror of case 1 across the diagonal: each offset (a,b) there becomes (b,a) here.
            case 2: {
                // cells (0,0), (1,0), (2,1), (2,2)
                return (
                    x < 8 && y < 8
                    && !grid[x][y].getSelected()
                    && !grid[x + 1][y].getSelected()
                    && !grid[x + 2][y + 1].getSelected()
                    && !grid[x + 2][y + 2].getSelected()
                );
            }
            // Only three cells, but the (1,2) and (2,0) offsets each reach two steps, so the same
            // below-8 bound as the 3 by 3 shapes applies.
            case 3: {
                // cells (0,0), (1,2), (2,0)
                return (
                    x < 8 && y < 8
                    && !grid[x][y].getSelected()
                    && !grid[x + 1][y + 2].getSelected()
                    && !grid[x + 2][y].getSelected()
                );
            }
            // A 2 by 2 block. Its largest offset is 1, so anchors up to 8 pass; for example, (8,8)
            // checks up to grid[9][9].
            case 4: {
                // cells (0,0), (1,0), (0,1), (1,1)
                return (
                    x < 9 && y < 9
                    && !grid[x][y].getSelected()
                    && !grid[x + 1][y].getSelected()
                    && !grid[x][y + 1].getSelected()
                    && !grid[x + 1][y + 1].getSelected()
                );
            }
            // Cases 5, 6 and 7 are each the case-4 block with one cell left out. Case 5 drops
            // (1,0), case 6 drops (1,1) and case 7 drops (0,1).
            case 5: {
                // cells (0,0), (0,1), (1,1)
                return (
                    x < 9 && y < 9
                    && !grid[x][y].getSelected()
                    && !grid[x][y + 1].getSelected()
                    && !grid[x + 1][y + 1].getSelected()
                );
            }
            case 6: {
                // cells (0,0), (0,1), (1,0)
                return (
                    x < 9 && y < 9
                    && !grid[x][y].getSelected()
                    && !grid[x][y + 1].getSelected()
                    && !grid[x + 1][y].getSelected()
                );
            }
            // The cell order in the comment differs from init case 7, but the cell set is the
            // same.
            case 7: {
                // cells (0,0), (1,1), (1,0)
                return (
                    x < 9 && y < 9
                    && !grid[x][y].getSelected()
                    && !grid[x + 1][y + 1].getSelected()
                    && !grid[x + 1][y].getSelected()
                );
            }
            // Any variant not listed, including negative values and values of 8 or more, lands
            // here. It checks the anchor and the cell one step further along both axes.
            default: {
                // cells (0,0), (1,1)
                return (
                    x < 9 && y < 9
                    && !grid[x][y].getSelected()
                    && !grid[x + 1][y + 1].getSelected()
                );
            }
        }
    }

    /**
     * Initializes the slots and sets up the piece tiles.
     * The pieces can be made of two to four tiles
     */
    @Override
    protected final void init() {
        // Each case assigns a slots array sized to its tile count before calling initSlots(), and
        // then a tiles array of the same length. That length equals the number of cells canPlace
        // checks for the same variant.
        switch (this.variant) {
            // Size 108 with origin 54 puts each tile's origin at its centre. A cell (a,b) is
            // placed at pixel (a*108, b*108), so this case's tiles sit at the four corners of a
            // 324-pixel square.
            case 0: {
                // cells (0,0), (2,0), (0,2), (2,2)
                slots = new Slot[4];
                initSlots();
                tiles = new TileImage[4];
                // libGDX MathUtils.random(int, int) includes both ends, so values range from 1 to
                // 7. In this case a new value is drawn before every tile, so the four corners may
                // all differ.
                int _value = MathUtils.random(1, 7);
                // The same value names the drawable fetched from the block skin and is stored with
                // setValue, so a tile's image and its stored value agree.
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                _value = MathUtils.random(1, 7);
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                tiles[1].setPosition(216.0F, 0.0F);
                addActor(tiles[1]);
                _value = MathUtils.random(1, 7);
                tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[2].setValue(_value);
                tiles[2].setSize(108.0F, 108.0F);
                tiles[2].setOrigin(54.0F, 54.0F);
                tiles[2].setPosition(0.0F, 216.0F);
                addActor(tiles[2]);
                _value = MathUtils.random(1, 7);
                tiles[3] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[3].setValue(_value);
                tiles[3].setSize(108.0F, 108.0F);
                tiles[3].setOrigin(54.0F, 54.0F);
                tiles[3].setPosition(216.0F, 216.0F);
                addActor(tiles[3]);
                break;
            }
            // Two values are drawn here. Tiles 0 and 1 share the first and tiles 2 and 3 share the
            // second, so the shape shows as two same-valued pairs.
            case 1: {
                // cells (0,0), (0,1), (1,2), (2,2)
                slots = new Slot[4];
                initSlots();
                tiles = new TileImage[4];
                int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                // No new draw happens before this tile, so tile 1 reuses tile 0's value.
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                tiles[1].setPosition(0.0F, 108.0F);
                addActor(tiles[1]);
                // A fresh value for the second pair, cells (1,2) and (2,2).
                _value = MathUtils.random(1, 7);
                tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[2].setValue(_value);
                tiles[2].setSize(108.0F, 108.0F);
                tiles[2].setOrigin(54.0F, 54.0F);
                tiles[2].setPosition(108.0F, 216.0F);
                addActor(tiles[2]);
                tiles[3] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[3].setValue(_value);
                tiles[3].setSize(108.0F, 108.0F);
                tiles[3].setOrigin(54.0F, 54.0F);
                tiles[3].setPosition(216.0F, 216.0F);
                addActor(tiles[3]);
                break;
            }
            // Same pairing as case 1: cells (0,0) and (1,0) share one value, and cells (2,1) and
            // (2,2) share another.
            case 2: {
                // cells (0,0), (1,0), (2,1), (2,2)
                slots = new Slot[4];
                initSlots();
                tiles = new TileImage[4];
                int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                tiles[1].setPosition(108.0F, 0.0F);
                addActor(tiles[1]);
                _value = MathUtils.random(1, 7);
                tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[2].setValue(_value);
                tiles[2].setSize(108.0F, 108.0F);
                tiles[2].setOrigin(54.0F, 54.0F);
                tiles[2].setPosition(216.0F, 108.0F);
                addActor(tiles[2]);
                // No draw before tile 3, so it keeps tile 2's value.
                tiles[3] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[3].setValue(_value);
                tiles[3].setSize(108.0F, 108.0F);
                tiles[3].setOrigin(54.0F, 54.0F);
                tiles[3].setPosition(216.0F, 216.0F);
                addActor(tiles[3]);
                break;
            }
            // A single final value is shared by all three tiles.
            case 3: {
                // cells (0,0), (1,2), (2,0)
                slots = new Slot[3];
                initSlots();
                tiles = new TileImage[3];
                final int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                // Pixel (108,216) is cell (1,2), which matches grid[x + 1][y + 2] in canPlace.
                tiles[1].setPosition(108.0F, 216.0F);
                addActor(tiles[1]);
                tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[2].setValue(_value);
                tiles[2].setSize(108.0F, 108.0F);
                tiles[2].setOrigin(54.0F, 54.0F);
                tiles[2].setPosition(216.0F, 0.0F);
                addActor(tiles[2]);
                break;
            }
            // Like case 0, every tile draws its own value, so the 2 by 2 block can mix up to four
            // values.
            case 4: {
                // cells (0,0), (1,0), (0,1), (1,1)
                slots = new Slot[4];
                initSlots();
                tiles = new TileImage[4];
                int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                _value = MathUtils.random(1, 7);
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                tiles[1].setPosition(108.0F, 0.0F);
                addActor(tiles[1]);
                _value = MathUtils.random(1, 7);
                tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[2].setValue(_value);
                tiles[2].setSize(108.0F, 108.0F);
                tiles[2].setOrigin(54.0F, 54.0F);
                tiles[2].setPosition(0.0F, 108.0F);
                addActor(tiles[2]);
                _value = MathUtils.random(1, 7);
                tiles[3] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[3].setValue(_value);
                tiles[3].setSize(108.0F, 108.0F);
                tiles[3].setOrigin(54.0F, 54.0F);
                tiles[3].setPosition(108.0F, 108.0F);
                addActor(tiles[3]);
                break;
            }
            // Cases 5, 6, 7 and the default each use one value for all of their tiles.
            case 5: {
                // cells (0,0), (0,1), (1,1)
                slots = new Slot[3];
                initSlots();
                tiles = new TileImage[3];
                final int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                tiles[1].setPosition(0.0F, 108.0F);
                addActor(tiles[1]);
                tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[2].setValue(_value);
                tiles[2].setSize(108.0F, 108.0F);
                tiles[2].setOrigin(54.0F, 54.0F);
                // Pixel (108,108) is cell (1,1), the cell that case 5 has and case 6 lacks.
                tiles[2].setPosition(108.0F, 108.0F);
                addActor(tiles[2]);
                break;
            }
            // Cell (1,0) here stands in for case 5's (1,1).
            case 6: {
                // cells (0,0), (0,1), (1,0)
                slots = new Slot[3];
                initSlots();
                tiles = new TileImage[3];
                final int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                tiles[1].setPosition(0.0F, 108.0F);
                addActor(tiles[1]);
                tiles[2] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[2].setValue(_value);
                tiles[2].setSize(108.0F, 108.0F);
                tiles[2].setOrigin(54.0F, 54.0F);
                // Pixel (108,0) is cell (1,0), matching grid[x + 1][y] in canPlace case 6.
                tiles[2].setPosition(108.0F, 0.0F);
                addActor(tiles[2]);
                break;
            }
            // Cell (0,1) is the one left out of the 2 by 2 block.
            case 7: {
                // cells (0,0), (1,0), (1,1)
                slots = new Slot[3];
                initSlots();
                tiles = new TileImage[3];
                final int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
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
                // Pixel (108,108) is cell (1,1), matching grid[x + 1][y + 1] in canPlace case 7.
                tiles[2].setPosition(108.0F, 108.0F);
                addActor(tiles[2]);
                break;
            }
            // Reached by the same variant values as the default in canPlace, so the drawn diagonal
            // and the checked cells agree for any out-of-range variant.
            default: {
                // cells (0,0), (1,1)
                slots = new Slot[2];
                initSlots();
                tiles = new TileImage[2];
                final int _value = MathUtils.random(1, 7);
                tiles[0] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[0].setValue(_value);
                tiles[0].setSize(108.0F, 108.0F);
                tiles[0].setOrigin(54.0F, 54.0F);
                tiles[0].setPosition(0.0F, 0.0F);
                addActor(tiles[0]);
                tiles[1] = new TileImage(this.game.skinProvider.getBlockSkin().getDrawable(String.valueOf(_value)));
                tiles[1].setValue(_value);
                tiles[1].setSize(108.0F, 108.0F);
                tiles[1].setOrigin(54.0F, 54.0F);
                // The second tile sits one cell along both axes, at pixel (108,108), which
                // completes the diagonal.
                tiles[1].setPosition(108.0F, 108.0F);
                addActor(tiles[1]);
                break;
            }
        }
    }
}
