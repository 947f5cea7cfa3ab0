package app.rules;

import ui.grid.TileImage;

// Interface for piece placement rules
public interface PlacementRule {

    // Check if a piece can be placed at the given position
    boolean canPlace(TileImage[][] board, int row, int col);
}
