/*
 * Drives the whole game through Host, one test per job: each test starts the activity, waits out
 * the loading screen, taps or drags at world coordinates (y up) and then checks the screen object,
 * the stage's top-level actors, settings, the player's profile, the sounds PlayedSounds recorded
 * and the Ads or Analytics log lines. Because newLogLines and newSounds return only what arrived
 * since their last call, tests call them once just before an action to drop older entries. Several
 * tests close and start again in the same test to check what a relaunch keeps.
 */
package net.galtavan.sonic.blocolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.board.PieceBase;
import app.screen.GameScreen;
import app.screen.LoadingScreen;
import app.screen.MenuScreen;
import app.screen.MenuScreen2;
import ui.grid.PieceButton;

/**
 * One test a job, through AndroidLauncher and the host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public final class JobsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own Host and activity.
     */
    private final Host host = new Host();

    @After
    public void quit() {
        // Host.close returns at once when the activity is already destroyed, so tests that quit or
        // close themselves end cleanly here.
        host.close();
    }

    private Object screen() {
        return host.game().getScreen();
    }

    /**
     * Matches on the toString of the button's up drawable and returns null when nothing matches,
     * so asserting on a missing button throws NullPointerException.
     */
    private ImageButton button(String up) {
        for (Actor actor : host.stage().getActors()) {
            if (actor instanceof ImageButton && ((ImageButton) actor).getStyle().imageUp.toString().equals(up)) {
                return (ImageButton) actor;
            }
        }
        return null;
    }

    /**
     * Counts only the stage's top-level actors; children inside groups are not visited.
     */
    private int count(Class<?> kind) {
        int n = 0;
        for (Actor actor : host.stage().getActors()) {
            n += kind.isInstance(actor) ? 1 : 0;
        }
        return n;
    }

    private void toMainMenu() {
        host.startLoaded();
        // After loading, a tap at (937, 465) must lead to MenuScreen2; later tests reach the main
        // menu from here.
        host.tap(937, 465);
        assertTrue(screen() instanceof MenuScreen2);
    }

    private void toRound(int buttonX, int buttonY) {
        host.startLoaded();
        host.tap(buttonX, buttonY);
        assertTrue(screen() instanceof GameScreen);
        // Forty more frames pass after GameScreen appears before any test reads the pieces or the
        // board.
        host.waitFrames(40);
    }

    @Test
    public void startLoadsAssetsAndShowsTheLevelGrid() {
        host.start();
        View banner = host.banner();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // (?s) lets .* cross line breaks, so the three messages only need to appear in this order
        // somewhere in the new lines.
        assertTrue(host.newLogLines().matches("(?s).*initialized.*banner loaded.*interstitial loaded.*"));
        host.waitFrames(10);
        assertTrue(screen() instanceof LoadingScreen);
        float early = host.stage().getActors().first().getWidth();
        host.waitFrames(10);
        assertTrue(host.stage().getActors().first().getWidth() > early);
        host.loaded();
        assertEquals(1, ((MenuScreen) screen()).mode);
        // Fifteen PieceButtons, one for each level LevelLoader reads.
        assertEquals(15, count(PieceButton.class));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(host.game().settings.isAdsEnabled());
    }

    @Test
    public void mainMenuSwitchesSoundKeepsItAndLeads() {
        toMainMenu();
        host.newSounds();
        host.tap(540, 1215);
        assertFalse(host.game().settings.isSoundOn());
        assertTrue(button("sound_off_up").isVisible());
        assertFalse(button("sound_on_up").isVisible());
        // The toggle's own "drag" sound is still recorded once, even though the tap turns sound
        // off.
        assertEquals(Collections.singletonList("drag"), host.newSounds());
        host.close();
        toMainMenu();
        // The setting survived the close and relaunch.
        assertFalse(host.game().settings.isSoundOn());
        assertTrue(button("sound_off_up").isVisible());
        host.back();
        assertEquals(0, ((MenuScreen) screen()).mode);
        host.back();
        host.tap(540, 965);
        assertEquals(1, ((MenuScreen) screen()).mode);
        // With sound off, the menu taps since the reset recorded nothing.
        assertTrue(host.newSounds().isEmpty());
        host.tap(937, 465);
        host.tap(540, 1215);
        assertTrue(host.game().settings.isSoundOn());
    }

    @Test
    public void playShowsTheInterstitialOnceWhenAdsAreOn() {
        toMainMenu();
        host.newLogLines();
        host.tap(540, 965);
        assertTrue(host.newLogLines().contains("interstitial shown"));
        host.tap(937, 465);
        host.tap(540, 965);
        // The second play tap in the same launch adds no interstitial line.
        assertFalse(host.newLogLines().contains("interstitial shown"));
    }

    @Test
    public void levelButtonStartsItsRoundAndLogsIt() {
        host.startLoaded();
        host.newLogLines();
        host.tap(937, 1215);
        assertTrue(screen() instanceof GameScreen);
        // The analytics id is 4 while the shape checked next is index 3, so ids count from 1 and
        // shapes from 0.
        assertTrue(host.newLogLines().contains("select_content content_type=level_selected item_id=4"));
        int[][] shape = host.game().levelLoader.getLevel(3);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                // LoadingLoader marks every cell outside the shape as selected, so selected must
                // equal shape 0 cell by cell.
                assertEquals(shape[x][y] == 0, host.cell(x, y).getSelected());
            }
        }
        host.back();
        assertEquals(1, ((MenuScreen) screen()).mode);
        host.back();
        assertTrue(screen() instanceof MenuScreen2);
    }

    @Test
    public void roundPlacesClearsAndRefills() {
        toRound(151, 1215);
        PieceBase[] pieces = host.pieces();
        int[] spot = host.freeSpot(pieces[0]);
        host.onRenderThread(() -> {
            // Two tiles of the piece's first colour wait beside where it lands.
            for (int x = spot[0] - 2; x < spot[0]; x++) {
                host.cell(x, spot[1]).setSelected(true);
                host.cell(x, spot[1]).setValue(pieces[0].getTiles()[0].getValue());
            }
        });
        host.newSounds();
        host.drop(pieces[0], spot[0], spot[1]);
        assertFalse(pieces[0].hasParent());
        assertTrue(host.newSounds().containsAll(Arrays.asList("drag", "put", "crush")));
        assertFalse(host.cell(spot[0], spot[1]).getSelected());
        long score = host.game().playerProfile.score;
        // At least the three cells of that row were cleared, so the score is at least 3.
        assertTrue(score >= 3);
        for (Actor actor : host.stage().getActors()) {
            if (actor instanceof Label) {
                assertEquals(String.valueOf(score), ((Label) actor).getText().toString());
            }
        }

        // The finger ends at y 1800; with the 125 lift drop uses, the piece rides near 1925, above
        // the row-9 centre at 1601, so it lands on no cell.
        host.drag(pieces[1].getX() + 30, pieces[1].getY() + 30, 540, 1800);
        host.waitFrames(20);
        // A rejected piece goes back to its spawn position and its 0.6 waiting scale.
        assertEquals(pieces[1].spawnX, pieces[1].getX(), 0.01F);
        assertEquals(0.6F, pieces[1].getScaleX(), 0.01F);
        assertTrue(host.newSounds().contains("wrong"));

        for (int i = 1; i < 3; i++) {
            int[] free = host.freeSpot(pieces[i]);
            host.drop(pieces[i], free[0], free[1]);
        }
        PieceBase[] next = host.pieces();
        // Once all three pieces are placed, three new ones appear and none of the old set remains.
        assertEquals(3, next.length);
        assertFalse(Arrays.asList(next).contains(pieces[2]));
    }

    @Test
    public void gameOverStopsPiecesAndRestarts() {
        toRound(151, 1215);
        // The cap of 20 drops keeps the loop finite if the round never reports it is over.
        for (int drops = 0; drops < 20 && !host.game().playerProfile.finished; drops++) {
            PieceBase piece = host.pieces()[0];
            int[] spot = host.freeSpot(piece);
            // Every other free cell is taken, so the board fills up at once.
            host.onRenderThread(() -> {
                for (int x = 0; x < 10; x++) {
                    for (int y = 0; y < 10; y++) {
                        host.cell(x, y).setSelected(true);
                    }
                }
                for (Actor tile : piece.getTiles()) {
                    // Tile offsets in cells come from positions divided by 108, as in
                    // Host.freeSpot, so only the piece's own footprint is freed.
                    Actor first = piece.getTiles()[0];
                    host.cell(spot[0] + (int) ((tile.getX() - first.getX()) / 108), spot[1] + (int) ((tile.getY() - first.getY()) / 108)).setSelected(false);
                }
            });
            host.newSounds();
            host.drop(piece, spot[0], spot[1]);
        }
        assertTrue(host.game().playerProfile.finished);
        ImageButton gameOver = button("game_over_up");
        assertTrue(gameOver.isVisible());
        assertTrue(host.newSounds().contains("end"));
        PieceBase left = host.pieces()[0];
        host.drag(left.getX() + 30, left.getY() + 30, 540, 1000);
        // After game over a dragged piece goes back to its spawn height.
        assertEquals(left.spawnY, left.getY(), 0.01F);

        host.newLogLines();
        Stage ended = host.stage();
        host.tap(540, 900);
        // Restarting empties the ended round's stage and resets finished and score.
        assertEquals(0, ended.getActors().size);
        assertFalse(host.game().playerProfile.finished);
        assertEquals(0, host.game().playerProfile.score);
        assertFalse(button("game_over_up").isVisible());
        assertTrue(host.newLogLines().contains("interstitial shown"));
        int stops = PlayedSounds.stops;
        host.back();
        assertEquals(1, ((MenuScreen) screen()).mode);
        // Leaving the round stops at least one more SoundPool stream.
        assertTrue(PlayedSounds.stops > stops);
    }

    @Test
    public void leavingARoundShowsTheInterstitialOnlyWhenAdsAreOff() {
        host.startLoaded();
        // A full first launch and close comes first; the relaunch then has ads disabled, as
        // asserted below.
        host.close();
        toRound(151, 1215);
        assertFalse(host.game().settings.isAdsEnabled());
        host.newLogLines();
        host.tap(1000, 1772);
        assertEquals(1, ((MenuScreen) screen()).mode);
        assertTrue(host.newLogLines().contains("interstitial shown"));
        host.tap(151, 1215);
        host.back();
        // Entering and leaving the round by back adds no further interstitial line.
        assertFalse(host.newLogLines().contains("interstitial shown"));
    }

    @Test
    public void exitDialogQuitsOrReturns() {
        toMainMenu();
        host.newLogLines();
        host.tap(540, 715);
        assertEquals(0, ((MenuScreen) screen()).mode);
        assertTrue(host.newLogLines().contains("interstitial shown"));
        // (795, 965) is the dialog's way back to MenuScreen2; two backs from there return to it
        // again.
        host.tap(795, 965);
        assertTrue(screen() instanceof MenuScreen2);
        host.back();
        host.back();
        assertTrue(screen() instanceof MenuScreen2);
        host.tap(540, 715);
        host.tap(285, 965);
        assertTrue(host.activity.isFinishing());
        // Host.waitFrames sees the finishing activity and takes it through pause, stop and
        // destroy.
        assertTrue(host.isDestroyed());
    }

    @Test
    public void adsReloadTheInterstitialAfterEachDismissal() {
        host.startLoaded();
        Object first = host.activity.interstitialAd;
        host.game().adController.showInterstitialAd();
        host.waitFrames(1);
        // The dismissed interstitial is replaced by a new object one frame later.
        assertNotSame(first, host.activity.interstitialAd);
        assertTrue(host.newLogLines().matches("(?s).*shown.*dismissed.*interstitial loaded.*"));
    }

    @Test
    public void secondFingerTapsNothing() {
        host.startLoaded();
        // (937, 465) and (937, 1215) are menu buttons; a second finger touching (937, 1215) while
        // the first stays down must not start its level.
        host.finger2(937, 1215);
        assertEquals(1, ((MenuScreen) screen()).mode);
    }

    @Test
    public void quitDisposesWhatWasLoadedAndShown() {
        host.startLoaded();
        Stage grid = host.stage();
        host.tap(937, 465);
        host.tap(540, 715);
        host.tap(285, 965);
        assertEquals(0, grid.getActors().size);
        // The game's assets no longer hold font.png after the quit, so the game was disposed.
        assertTrue(host.isDisposed());
    }
}
