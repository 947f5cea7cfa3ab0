/*
 * Scene2d group holding the 10x10 board of tiles loaded for the player's current level, plus the
 * logic that moves pieces through it. previewPiece ghosts a piece's tiles onto the free cells
 * under them and records those cells in the piece's slots. clearMatches commits those slots,
 * clears every straight run of three or more equal values and adds one point per cleared tile.
 * resetPiece drops a preview, getSnapPosition picks where a piece lands, spawnPieces deals three
 * random pieces bound to this grid, and canPlaceAny tests whether any of them still fits.
 */
package ui.grid;

import app.assets.BlockDragListener;
import app.board.ArcPiece;
import app.board.BentPiece;
import app.board.CornerTriominoPiece;
import app.board.DominoPiece;
import app.board.HookPiece;
import app.board.MonoPiece;
import app.board.PieceBase;
import app.board.SplitHorizontalPiece;
import app.board.SplitVerticalPiece;
import app.board.TPiece;
import app.board.VariantPiece;
import app.board.VerticalDominoPiece;
import app.game.BlocolorGame;
import app.rules.PlacementRule;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Iterator;

public final class BoardGrid extends Group {
    BlocolorGame game;
    /**
     * Indexed [row][col]; a selected cell is committed, and a value of 0 is never part of a match.
     */
    TileImage[][] cells;

    private int clearCount;
    private Vector2 origin = new Vector2(0, 0);
    /**
     * Returned by getSnapPosition and reused on every call, so a caller's reference changes on the
     * next call.
     */
    private Vector2 snapPosition = new Vector2(-1, -1);

    // Previews the piece on the free cells it overlaps and restores the rest
    public final void previewPiece(PieceBase piece) {
        // Slots are cleared to (-1, -1) first, so a slot this pass does not fill cannot keep a
        // cell from an earlier preview.
        for (Slot slot : piece.slots) {
            slot.setCell(-1, -1);
        }
        int slotCount = 0;
        for (Image tile : piece.getTiles()) {
            for (int row = 0; row < 10; row++) {
                for (int col = 0; col < 10; col++) {
                    if (!cells[row][col].getSelected()) {
                        if (overlaps(cells[row][col], tile)) {
                            cells[row][col].setDrawable(tile.getDrawable());
                            cells[row][col].addAction(Actions.alpha(0.4f));
                            piece.slots[slotCount].setCell(row, col);
                            piece.slots[slotCount].setTileDrawable(tile.getDrawable());
                            slotCount++;
                        } else {
                            // A free cell not under this tile returns to the empty drawable unless
                            // an earlier tile of this piece already claimed it in this pass;
                            // without the check, each later tile would erase the previews of the
                            // tiles before it.
                            boolean claimed = false;
                            for (int k = 0; k < slotCount; k++) {
                                if (piece.slots[k].getRow() == row && piece.slots[k].getColumn() == col) {
                                    claimed = true;
                                    break;
                                }
                            }
                            if (!claimed) {
                                cells[row][col].setDrawable(game.skinProvider.getBlockSkin().getDrawable("0"));
                                cells[row][col].addAction(Actions.alpha(1.0f));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Commits each slot: the cell takes the slot's drawable at full alpha, becomes selected, and
     * gets the value parsed from the drawable's toString(), so that text must be an integer. Every
     * slot must hold a board cell, as previewPiece sets it.
     */
    public final void clearMatches(PieceBase piece) {
        for (Slot slot : piece.slots) {
            cells[slot.getRow()][slot.getColumn()].addAction(Actions.alpha(1));
            cells[slot.getRow()][slot.getColumn()].setDrawable(slot.getTileDrawable());
            cells[slot.getRow()][slot.getColumn()].setSelected(true);
            cells[slot.getRow()][slot.getColumn()].setValue(Integer.parseInt(slot.getTileDrawable().toString()));
        }

        // Mark every run of three or more equal values in both directions
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                if (cells[row][col].getValue() != 0) {
                    // Runs are counted forward from each nonzero cell, and the guards skip starts
                    // with no following cell. Example: values 3,3,3 in rows 2 to 4 of one column
                    // give count 3 from row 2, marking all three.
                    if (row < 9) {
                        int count = 1;
                        int value = cells[row][col].getValue();
                        for (int r = row + 1; (r < 10) && (cells[r][col].getValue() == value); ++r) {
                            ++count;
                        }
                        if (count > 2) {
                            for (int r = row; r < row + count; r++) {
                                cells[r][col].setChecked(true);
                            }
                        }
                    }
                    if (col < 9) {
                        int count = 1;
                        int value = cells[row][col].getValue();
                        for (int c = col + 1; (c < 10) && (cells[row][c].getValue() == value); ++c) {
                            ++count;
                        }
                        if (count > 2) {
                            for (int c = col; c < col + count; c++) {
                                cells[row][c].setChecked(true);
                            }
                        }
                    }
                }
            }
        }
        // Marks are all gathered before any cell is cleared, so crossing runs are both found and a
        // shared cell is cleared once; an L of two three-cell runs sharing a corner clears 5 tiles
        // for 5 points.
        clearCount = 0;
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                if (cells[row][col].isChecked()){
                    cells[row][col].setChecked(false);
                    cells[row][col].setSelected(false);
                    // The tile shrinks over 0.15s, ClearTileTask swaps in the empty drawable while
                    // it is invisible, and then it grows back. Value and selected are reset at
                    // once, so the cell is free before the animation ends.
                    cells[row][col].addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.15f), Actions.run(new ClearTileTask(this, row, col)), Actions.scaleTo(1, 1, 0.15f)));
                    cells[row][col].setValue(0);
                    game.playerProfile.score++;
                    clearCount++;
                }
            }
        }
        // The crush sound plays once per call, however many tiles were cleared.
        if (clearCount > 0) {
            game.soundEffects.playCrush();
        }
    }

    public BoardGrid(BlocolorGame game) {
        this.game = game;
        // Each of the 100 loaded cells becomes a child of this group.
        cells = game.levelLoader.loadLevel(game.playerProfile.getLevel());
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                addActor(cells[row][col]);
            }
        }
    }

    /**
     * MathUtils.random(0, 18) includes both ends, so each case has chance 1/19, and VariantPiece,
     * covering nine cases with arguments 0 to 8, comes up 9 times in 19.
     */
    private PieceBase createRandomPiece(float x) {
        switch (MathUtils.random(0, 18)) {
            default:
            case 0:
                return new MonoPiece(x, game);
            case 1:
                return new VerticalDominoPiece(x, game);
            case 2:
                return new SplitVerticalPiece(x, game);
            case 3:
                return new VariantPiece(x, game, 4);
            case 4:
                return new SplitHorizontalPiece(x, game);
            case 5:
                return new VariantPiece(x, game, 5);
            case 6:
                return new CornerTriominoPiece(x, game);
            case 7:
                return new VariantPiece(x, game, 6);
            case 8:
                return new VariantPiece(x, game, 7);
            case 9:
                return new VariantPiece(x, game, 8);
            case 10:
                return new DominoPiece(x, game);
            case 11:
                return new VariantPiece(x, game, 0);
            case 12:
                return new TPiece(x, game);
            case 13:
                return new VariantPiece(x, game, 1);
            case 14:
                return new VariantPiece(x, game, 2);
            case 15:
                return new ArcPiece(x, game);
            case 16:
                return new VariantPiece(x, game, 3);
            case 17:
                return new HookPiece(x, game);
            case 18:
                return new BentPiece(x, game);
        }
    }

    // Two images overlap when their stage origins lie within 54 units on both axes
    private boolean overlaps(Image a, Image b) {
        Vector2 posA = a.localToStageCoordinates(new Vector2(0, 0));
        Vector2 posB = b.localToStageCoordinates(new Vector2(0, 0));
        // The test is half-open: with posB.x = 100, posA.x from 46 up to but not including 154
        // counts as overlapping.
        int step = 54;
        if ((posA.x >= posB.x - step) && (posA.x < posB.x + step)) {
            if ((posA.y >= posB.y - step) && (posA.y < posB.y + step)) {
                return true;
            }
        }
        return false;
    }

    public final void resetPiece(PieceBase piece) {
        // The piece slides back to its spawn position over 0.25s while all uncommitted cells drop
        // their preview.
        piece.addAction(Actions.moveTo(piece.spawnX, piece.spawnY, 0.25f));
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                // Only uncommitted cells are reset and zeroed; committed tiles keep their drawable
                // and value.
                if (!cells[row][col].getSelected()) {
                    cells[row][col].setDrawable(game.skinProvider.getBlockSkin().getDrawable("0"));
                    cells[row][col].addAction(Actions.alpha(1));
                    cells[row][col].setValue(0);
                }
            }
        }
    }
    /**
     * Returns true at the first child that can be placed at any of the 100 positions. Every child
     * must be a PieceBase, and an empty group gives false.
     */
    public final boolean canPlaceAny(Group group) {
        for (Actor actor : group.getChildren()) {
            PlacementRule component = (PieceBase) actor;
            for (int i = 0; i < 10; ++i) {
                for (int j = 0; j < 10; ++j) {
                    if (component.canPlace(cells, i, j)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Pieces spawn at x = 99, 443 and 779. The loop gives the fade-in and a new drag listener to
     * every child of parent, including any child present before this call.
     */
    public final void spawnPieces(Group parent, BoardGrid grid) {
        parent.addActor(createRandomPiece(99));
        parent.addActor(createRandomPiece(443));
        parent.addActor(createRandomPiece(779));

        for (Actor actor : parent.getChildren()) {
            actor.addAction(Actions.sequence(
                    Actions.alpha(0),
                    Actions.scaleTo(0.6f, 0.6f),
                    Actions.visible(true),
                    Actions.fadeIn(0.75f)
            ));
            actor.addListener(new BlockDragListener(grid, parent, game));
        }
    }

    public final Vector2 getSnapPosition(PieceBase piece) {
        // Falls back to the piece's spawn position when no cell overlaps its first tile.
        snapPosition.set(piece.spawnX, piece.spawnY);
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                // Only the piece's first tile is tested, so the result is the cell under that
                // tile.
                if (overlaps(cells[row][col], piece.getTiles()[0])) {

                    // localToStageCoordinates writes into origin, so origin is zeroed before each
                    // cell and copied out. The last overlapping cell in scan order wins.
                    snapPosition.set(cells[row][col].localToStageCoordinates(origin.set(0, 0)));
                }
            }
        }
        return snapPosition;
    }
}
