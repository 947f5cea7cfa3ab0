package app.assets;

import com.badlogic.gdx.Gdx;

import ui.grid.TileImage;

// Reads the 15 level shapes and builds each level's board cells
public final class LevelLoader {
    private static final int LEVELS = 15;
    private static final int SIZE = 10;
    private SkinAssets skinProvider;
    /**
     * 1 marks a cell of the board and 0 none. The first index is x and the second y.
     */
    private int[][][] shapes = new int[LEVELS][SIZE][SIZE];

    /**
     * levels.txt holds a block of 10 lines of 10 digits a level, drawn as the board shows it: the
     * top line is the top row.
     */
    public LevelLoader(final SkinAssets skinProvider) {
        this.skinProvider = skinProvider;
        String[] lines = Gdx.files.internal("levels.txt").readString().trim().split("\\s+");
        for (int level = 0; level < LEVELS; level++) {
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    shapes[level][x][SIZE - 1 - y] = lines[level * SIZE + y].charAt(x) - '0';
                }
            }
        }
    }

    public final int[][] getLevel(final int level) {
        return shapes[level];
    }

    /**
     * Cells outside the shape show "-1" and are selected with value 0, so no piece lands there and
     * no run is cleared there. The skin is read here, since it is ready only after loading.
     */
    public final TileImage[][] loadLevel(final int level) {
        TileImage[][] cells = new TileImage[SIZE][SIZE];
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                boolean onBoard = shapes[level][x][y] == 1;
                cells[x][y] = new TileImage(skinProvider.getBlockSkin().getDrawable(onBoard ? "0" : "-1"));
                cells[x][y].setSize(108F, 108F);
                cells[x][y].setOrigin(54F, 54F);
                cells[x][y].setPosition(108F * x, 108F * y);
                cells[x][y].setSelected(!onBoard);
            }
        }
        return cells;
    }
}
