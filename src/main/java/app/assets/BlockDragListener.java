/*
 * Lets the player drag a piece actor and drop it onto the board. dragStart grows the piece to full
 * size. drag moves it with the pointer and asks the board to preview where it would land. dragStop
 * either animates it to the snapped grid position and hands off to AfterMoveTask, or sends it back
 * through the board at 0.6 scale. The package-private fields are shared with AfterMoveTask, which
 * reads them after the move animation ends. Once the player profile's finished flag is set, drag
 * and dragStop do nothing.
 */
package app.assets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import app.board.CornerTriominoPiece;
import app.board.ArcPiece;
import app.board.BentPiece;
import app.board.DominoPiece;
import app.board.HookPiece;
import app.board.MonoPiece;
import app.board.PieceBase;
import app.board.SplitHorizontalPiece;
import app.board.SplitVerticalPiece;
import app.board.TPiece;
import app.board.VerticalDominoPiece;
import app.game.BlocolorGame;
import ui.grid.BoardGrid;
import ui.grid.Slot;

// Drag/drop interaction for board pieces
public final class BlockDragListener extends DragListener {
    BoardGrid board;
    Group container;
    BlocolorGame game;
    private Vector2 offset;
    /**
     * Holds the piece being handled, set again from the event's listener actor on each callback.
     * AfterMoveTask reads it when the snap animation ends.
     */
    PieceBase dragged;

    public BlockDragListener(final BoardGrid board, final Group container, final BlocolorGame game) {
        this.game = game;
        this.board = board;
        this.container = container;
    }

    @Override
    public final void drag(final InputEvent event, final float x, final float y, final int pointer) {
        if (!game.playerProfile.finished) {
            dragged = (PieceBase) event.getListenerActor();
            board.previewPiece(dragged);

            // Adds the pointer's travel since touch-down to the piece's position, e.g. touch-down
            // at x 40 and pointer now at x 70 moves it 30 right. y is also raised by a further 125
            // units.
            dragged.setPosition(dragged.getX() + x - getTouchDownX(), dragged.getY() + y - getTouchDownY() + 125F);
        }
    }

    @Override
    public final void dragStart(final InputEvent event, final float x, final float y, final int pointer) {
        if (!game.playerProfile.finished) {
            game.soundEffects.playDrag();
        }

        // The actor is fetched and scaled even after the run has finished; only the drag sound is
        // skipped then.
        dragged = (PieceBase) event.getListenerActor();
        dragged.addAction(Actions.scaleTo(1F, 1F, 0.1F));
    }

    @Override
    public final void dragStop(final InputEvent event, final float x, final float y, final int pointer) {
        if (game.playerProfile.finished) return;
        dragged = (PieceBase) event.getListenerActor();
        // The loop below checks the piece's slots after this call; a row or column of -1 marks a
        // slot that is off the grid.
        offset = board.getSnapPosition(dragged);
        // A snapped y outside 575 to 1655, inclusive, skips placement and falls through to the
        // reset below.
        if (!(offset.y > 1655F) && !(offset.y < 575F)) {
            // The piece fits only if every one of its slots lies on the grid
            boolean canPlace = true;
            for (final Slot slot : dragged.slots) {
                if (slot.getColumn() == -1 || slot.getRow() == -1) {
                    canPlace = false;
                    break;
                }
            }
            if (canPlace) {
                game.soundEffects.playPut();
                // Per-type corrections move the snap target down and/or left by 108 units, or by
                // 216 down for ArcPiece. For example, a MonoPiece snapped at (300, 900) moves to
                // (192, 792). The checks are independent ifs, so a class matching more than one of
                // them gets every matching shift.
                if (dragged instanceof MonoPiece) {
                    offset.x -= 108F;
                    offset.y -= 108F;
                }
                if (dragged instanceof VerticalDominoPiece) {
                    offset.y -= 108F;
                }
                if (dragged instanceof SplitVerticalPiece) {
                    offset.y -= 108F;
                }
                if (dragged instanceof SplitHorizontalPiece) {
                    offset.x -= 108F;
                }
                if (dragged instanceof CornerTriominoPiece) {
                    offset.y -= 108F;
                }
                if (dragged instanceof DominoPiece) {
                    offset.y -= 108F;
                }
                if (dragged instanceof TPiece) {
                    offset.y -= 108F;
                }
                if (dragged instanceof ArcPiece) {
                    offset.y -= 216F;
                }
                if (dragged instanceof HookPiece) {
                    offset.y -= 108F;
                }
                if (dragged instanceof BentPiece) {
                    offset.y -= 108F;
                }

                // The 0.1 s move runs first and AfterMoveTask only after it, so matches are
                // cleared once the piece has reached its snapped place. The return skips the reset
                // path.
                dragged.addAction(Actions.sequence(Actions.moveTo(offset.x, offset.y, 0.1F),
                        Actions.run(new AfterMoveTask(this))
                ));
                return;
            }
        }
        // Reached when the snapped y is out of range or any slot is off the grid. The board
        // repositions the piece, it shrinks to 0.6 scale, and the wrong sound plays.
        board.resetPiece(dragged);
        dragged.addAction(Actions.scaleTo(0.6F, 0.6F, 0.1F));
        game.soundEffects.playWrong();
    }
}
