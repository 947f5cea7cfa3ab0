/*
 * Runs after a dropped piece's snap animation ends. It reads BlockDragListener's shared fields,
 * clears matches, removes the piece, refills an empty tray and marks the run finished when no
 * piece fits.
 */
package app.assets;

final class AfterMoveTask implements Runnable {
    final BlockDragListener owner;

    AfterMoveTask(final BlockDragListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.board.clearMatches(owner.dragged);
        owner.dragged.remove();

        if (owner.container.getChildren().size == 0) {
            owner.board.spawnPieces(owner.container, owner.board);
        }

        if (!owner.board.canPlaceAny(owner.container)) {
            owner.game.playerProfile.finished = true;
        }
    }
}
