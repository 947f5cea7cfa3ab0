/*
 * Checks the game's board rules and a few helpers on Robolectric, against a game that host starts
 * before each test and closes after it. Placement is compared with fits, which works out each
 * anchor again from the tiles' own positions. Clearing, snapping and level loading run directly on
 * new BoardGrid and LevelLoader objects inside host.onRenderThread, while the drop test goes
 * through host taps and frame waits. Settings, the interstitial load callback and TouchConsumer
 * are checked off the render thread. Profile changes such as score and level carry through the
 * rest of a test.
 */
package net.galtavan.sonic.blocolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.assets.LevelLoader;
import app.assets.Settings;
import app.assets.TouchConsumer;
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
import ui.grid.BoardGrid;
import ui.grid.TileImage;

/**
 * The rules that the jobs rest on, each group in the started app.
 */
@RunWith(RobolectricTestRunner.class)
public final class RulesTest {
    private final Host host = new Host();
    /**
     * Set in start before each test; tests read pieces, profile, settings and loaders from it.
     */
    private BlocolorGame game;

    @Before
    public void start() {
        game = host.startLoaded().game();
    }

    @After
    public void quit() {
        host.close();
    }

    /**
     * Nineteen pieces, each built with 0 as first argument: the ten fixed kinds, then VariantPiece
     * variants 0 through 8 appended after them.
     */
    private PieceBase[] everyPieceKind() {
        PieceBase[] pieces = {new MonoPiece(0, game), new VerticalDominoPiece(0, game), new SplitVerticalPiece(0, game),
            new SplitHorizontalPiece(0, game), new CornerTriominoPiece(0, game), new DominoPiece(0, game), new TPiece(0, game),
            new ArcPiece(0, game), new HookPiece(0, game), new BentPiece(0, game)};
        PieceBase[] all = Arrays.copyOf(pieces, pieces.length + 9);
        for (int variant = 0; variant < 9; variant++) {
            all[pieces.length + variant] = new VariantPiece(0, game, variant);
        }
        return all;
    }

    /**
     * The anchors where the piece's tiles all cover free cells of the board, with the tiles' cells
     * counted from the piece's frame, or from their own lowest column and row.
     */
    private static boolean[][] fits(PieceBase piece, TileImage[][] grid, boolean fromFrame) {
        // Starts at 9, the largest cell index, so the first tile's cell replaces it; with
        // fromFrame both become 0 and cells are read from the piece's frame.
        int minX = 9;
        int minY = 9;
        for (Actor tile : piece.getTiles()) {
            minX = fromFrame ? 0 : Math.min(minX, (int) tile.getX() / 108);
            minY = fromFrame ? 0 : Math.min(minY, (int) tile.getY() / 108);
        }
        boolean[][] fits = new boolean[10][10];
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                fits[x][y] = true;
                for (Actor tile : piece.getTiles()) {
                    // A cell index is the tile's offset divided by the 108-unit cell, shifted by
                    // the anchor: a tile at (216, 108) with minX 0, anchored at (3, 4), covers
                    // cell (5, 5).
                    int cx = x + (int) tile.getX() / 108 - minX;
                    int cy = y + (int) tile.getY() / 108 - minY;
                    // A cell past column or row 9 fails the anchor, and the check stops before
                    // grid is indexed for it.
                    fits[x][y] &= cx < 10 && cy < 10 && !grid[cx][cy].getSelected();
                }
            }
        }
        return fits;
    }

    /**
     * Each piece's canPlace, at every anchor, on an empty board and on one with taken cells, is
     * true exactly where the cells that its tiles cover are on the board and free.
     */
    @Test
    public void canPlaceTestsTheCellsOfTheTilesDrawn() {
        host.onRenderThread(() -> {
            TileImage[][] grid = new TileImage[10][10];
            // Pass 0 leaves every cell free; pass 1 takes each cell where (3x + 7y) % 5 is 0, such
            // as (0, 0), (5, 0) and (1, 1), two per row, 20 in all.
            for (int taken = 0; taken < 2; taken++) {
                for (int x = 0; x < 10; x++) {
                    for (int y = 0; y < 10; y++) {
                        grid[x][y] = new TileImage(null);
                        grid[x][y].setSelected(taken == 1 && (3 * x + 7 * y) % 5 == 0);
                    }
                }
                for (PieceBase piece : everyPieceKind()) {
                    boolean[][] canPlace = new boolean[10][10];
                    for (int x = 0; x < 10; x++) {
                        for (int y = 0; y < 10; y++) {
                            canPlace[x][y] = piece.canPlace(grid, x, y);
                        }
                    }
                    // Either convention passes, so a piece may count its tiles from its frame or
                    // from its lowest tile.
                    assertTrue(piece.toString(), Arrays.deepEquals(canPlace, fits(piece, grid, true))
                            || Arrays.deepEquals(canPlace, fits(piece, grid, false)));
                }
            }
        });
    }

    /**
     * Places one tile with skin drawable "3" at (x, y) and lets clearMatches judge the board with
     * it in place.
     */
    private void placeMono(BoardGrid board, int x, int y) {
        MonoPiece piece = new MonoPiece(0, game);
        piece.slots[0].setCell(x, y);
        piece.slots[0].setTileDrawable(game.skinProvider.getBlockSkin().getDrawable("3"));
        board.clearMatches(piece);
    }

    private static TileImage put(BoardGrid board, int x, int y, int value) {
        // Children are laid out column by column, ten to a column, so cell (x, y) is child x * 10
        // + y; (1, 5) is child 15.
        TileImage cell = (TileImage) board.getChildren().get(x * 10 + y);
        cell.setSelected(true);
        cell.setValue(value);
        return cell;
    }

    @Test
    public void clearMatchesClearsRunsOfThreeOnly() {
        host.onRenderThread(() -> {
            game.playerProfile.score = 0;
            BoardGrid board = new BoardGrid(game);
            TileImage[] row = {put(board, 0, 0, 3), put(board, 1, 0, 3)};
            TileImage[] column = {put(board, 5, 0, 3), put(board, 5, 1, 3)};
            TileImage pair = put(board, 0, 5, 3);
            // (2, 0) completes the row (0..2, 0), (5, 2) completes the column (5, 0..2), and (1,
            // 5) only pairs with (0, 5).
            placeMono(board, 2, 0);
            placeMono(board, 5, 2);
            placeMono(board, 1, 5);
            for (TileImage cell : new TileImage[] {row[0], row[1], column[0], column[1]}) {
                assertFalse(cell.getSelected());
                assertEquals(0, cell.getValue());
            }
            // Score went from 0 to 6 with two runs of three cleared.
            assertEquals(6, game.playerProfile.score);
            assertTrue(pair.getSelected());
            // Child 15 is (1, 5), the mono placed beside the pair, which keeps value 3.
            assertEquals(3, ((TileImage) board.getChildren().get(15)).getValue());

            // Level index 2 has no cells at x 3 to 6 in its middle rows: one colour on both sides is no run.
            game.playerProfile.setLevel(2);
            BoardGrid holed = new BoardGrid(game);
            TileImage left = put(holed, 2, 5, 3);
            TileImage right = put(holed, 7, 5, 3);
            placeMono(holed, 1, 5);
            assertTrue(left.getSelected() && right.getSelected());
            // Score still 6: nothing was cleared on the holed board.
            assertEquals(6, game.playerProfile.score);
        });
    }

    @Test
    public void dropOverAMissingCellSendsThePieceBack() {
        host.tap(937, 1215);
        host.waitFrames(40);
        PieceBase piece = host.pieces()[0];
        host.newSounds();
        host.drop(piece, 0, 0);
        host.waitFrames(20);
        // A rejected drop leaves the piece in the stage tree, back at spawnX and spawnY within
        // 0.01, with the sound named "wrong" among those played.
        assertTrue(piece.hasParent());
        assertEquals(piece.spawnX, piece.getX(), 0.01F);
        assertEquals(piece.spawnY, piece.getY(), 0.01F);
        assertTrue(host.newSounds().contains("wrong"));
    }

    @Test
    public void snapPositionIsTheCellUnderTheFirstTileElseTheSpawnPoint() {
        host.onRenderThread(() -> {
            BoardGrid board = new BoardGrid(game);
            board.setPosition(0, 575);
            PieceBase piece = new MonoPiece(99, game);
            piece.setPosition(118, 801);
            // 216 is 2 cells of 108 from the board's x of 0, and 899 is 575 plus 3 cells of 108.
            assertEquals(new Vector2(216, 899), board.getSnapPosition(piece));
            piece.setPosition(99, 264);
            // 264 lies below 575, where the board starts, and the expected point is the piece's
            // own position.
            assertEquals(new Vector2(99, 264), board.getSnapPosition(piece));
        });
    }

    @Test
    public void levelLoaderReadsFifteenShapesAndBuildsTheirCells() {
        LevelLoader levels = game.levelLoader;
        Set<String> shapes = new HashSet<>();
        // Fifteen distinct deepToString forms show levels 0 to 14 all differ.
        for (int level = 0; level < 15; level++) {
            shapes.add(Arrays.deepToString(levels.getLevel(level)));
        }
        assertEquals(15, shapes.size());
        // Level index 7's top three rows are whole, its lower rows only the middle four cells.
        assertEquals(1, levels.getLevel(7)[0][9]);
        assertEquals(0, levels.getLevel(7)[0][0]);
        assertEquals(1, levels.getLevel(7)[4][0]);
        host.onRenderThread(() -> {
            TileImage[][] cells = levels.loadLevel(7);
            TileImage missing = cells[0][0];
            TileImage free = cells[4][3];
            // A hole loads as a selected tile with drawable "-1", so it counts as taken.
            assertTrue(missing.getSelected());
            assertEquals("-1", missing.getDrawable().toString());
            assertFalse(free.getSelected());
            assertEquals("0", free.getDrawable().toString());
            assertEquals(0, free.getValue());
            // Position is index times 108: cells[4][3] sits at (4 * 108, 3 * 108) = (432, 324).
            assertEquals(432F, free.getX(), 0F);
            assertEquals(324F, free.getY(), 0F);
            assertEquals(108F, free.getWidth(), 0F);
        });
    }

    @Test
    public void settingsAreKeptForANewInstance() {
        game.settings.setSoundOn(false);
        game.settings.setAdsEnabled(false);
        // A fresh Settings reads the values written through game.settings, so they are stored
        // outside the instance.
        Settings again = new Settings();
        assertFalse(again.isSoundOn());
        assertFalse(again.isAdsEnabled());
        // Sound is turned back on and read again, showing that a true value is stored as well.
        game.settings.setSoundOn(true);
        assertTrue(new Settings().isSoundOn());
    }

    @Test
    public void interstitialLoadCallbackStoresTheAdOnItsLauncher() {
        AndroidLauncher launcher = host.activity;
        InterstitialAd first = new InterstitialAd();
        // With 1 the first argument serves as the launcher itself.
        new InterstitialLoadCallback(launcher, 1).onAdLoaded(first);
        assertSame(first, launcher.interstitialAd);
        InterstitialAd reloaded = new InterstitialAd();
        // With 0 the first argument is an AdReloadCallback, and the ad still lands on its
        // launcher.
        new InterstitialLoadCallback(new AdReloadCallback(launcher), 0).onAdLoaded(reloaded);
        assertSame(reloaded, launcher.interstitialAd);
        try {
            // With 0 and a bare launcher the cast throws ClassCastException and the stored ad
            // stays unchanged.
            new InterstitialLoadCallback(launcher, 0).onAdLoaded(first);
            throw new AssertionError("a launcher is no AdReloadCallback");
        } catch (ClassCastException expected) {
            assertSame(reloaded, launcher.interstitialAd);
        }
    }

    @Test
    public void touchConsumerTakesEveryPointerButTheFirst() {
        TouchConsumer consumer = new TouchConsumer();
        // Pointer 0 passes through on down, drag and up; pointers 1 and 2 are consumed;
        // touchCancelled returns false even for pointer 1.
        assertFalse(consumer.touchDown(0, 0, 0, 0));
        assertFalse(consumer.touchDragged(0, 0, 0));
        assertFalse(consumer.touchUp(0, 0, 0, 0));
        assertTrue(consumer.touchDown(0, 0, 1, 0));
        assertTrue(consumer.touchDragged(0, 0, 2));
        assertTrue(consumer.touchUp(0, 0, 1, 0));
        assertFalse(consumer.touchCancelled(0, 0, 1, 0));
    }
}
