/*
 * Deferred step of a clear animation that shows the empty drawable on one board cell while that
 * cell is scaled to zero.
 */
package ui.grid;

final class ClearTileTask implements Runnable {
    final BoardGrid grid;
    final int row, col;

    ClearTileTask(BoardGrid grid, int row, int col) {
        this.grid = grid;
        this.row = row;
        this.col = col;
    }

    public final void run() {
        grid.cells[row][col].setDrawable(grid.game.skinProvider.getBlockSkin().getDrawable("0"));
    }
}
