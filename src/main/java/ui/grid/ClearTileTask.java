package ui.grid;

final class ClearTileTask implements Runnable {
    final BoardGrid grid;
    final int row, col1;

    ClearTileTask(BoardGrid grid, int row, int col) {
        this.grid = grid;
        this.row = row;
        col1 = col;
    }

    /**
     * Runs between the scale-down and scale-up, so the swap to drawable "0" happens while the tile
     * is invisible.
     */
    public final void run() {
        grid.cells[row][col1].setDrawable(grid.game.skinProvider.getBlockSkin().getDrawable("0"));
    }
}
