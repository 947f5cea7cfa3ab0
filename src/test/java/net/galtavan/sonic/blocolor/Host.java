// Host stand-in: does Android's part for AndroidLauncher under Robolectric and no more. It starts
// the activity through Robolectric, runs a render thread as Android's GL thread would (surface
// created, surface changed to 1080x1920, then a frame every 20 ms, also while the activity pauses
// and is destroyed), delivers touches and the back key through libGDX's AndroidInput, and runs
// the main looper so that runOnUiThread and the ads' callbacks happen.
package net.galtavan.sonic.blocolor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.board.PieceBase;
import app.game.BlocolorGame;
import device.StandInGL;
import ui.grid.BoardGrid;
import ui.grid.PieceButton;
import ui.grid.TileImage;

public final class Host {
    static final int WIDTH = 1080;
    static final int HEIGHT = 1920;
    private static final int SETTLE_FRAMES = 20;

    private ActivityController<AndroidLauncher> controller;
    AndroidLauncher activity;
    private Thread renderThread;
    private volatile boolean rendering;
    private volatile long frames;
    private volatile Throwable failure;
    private boolean destroyed;
    private int logRead;
    private long downTime;

    public void start() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        destroyed = false;
        final AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
        final GL10 gl10 = StandInGL.gl10();
        rendering = true;
        renderThread = new Thread(() -> {
            try {
                graphics.onSurfaceCreated(gl10, new EGLConfig() { });
                StandInGL gl = new StandInGL();
                graphics.setGL20(gl);
                Gdx.gl = gl;
                Gdx.gl20 = gl;
                graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
                while (rendering) {
                    graphics.onDrawFrame(gl10);
                    frames++;
                    Thread.sleep(20);
                }
            } catch (Throwable e) {
                failure = e;
            }
        }, "GLThread stand-in");
        renderThread.start();
    }

    /**
     * Starts the app and waits until the loading screen has handed over.
     */
    public Host startLoaded() {
        start();
        return loaded();
    }

    public Host loaded() {
        waitFrames(1);
        for (int i = 0; i < 100 && (game().getScreen() == null || game().getScreen() instanceof app.screen.LoadingScreen); i++) {
            waitFrames(10);
        }
        waitFrames(20);
        return this;
    }

    public BlocolorGame game() {
        return (BlocolorGame) activity.getApplicationListener();
    }

    /**
     * Waits for n frames while the main looper runs. Once the activity finishes, takes it through
     * pause, stop and destroy, as Android would.
     */
    public void waitFrames(int n) {
        long target = frames + n;
        while (frames < target && renderThread.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            check();
            if (activity.isFinishing() && !destroyed) {
                close();
                return;
            }
            SystemClock.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        check();
    }

    private void check() {
        if (failure != null) {
            throw new AssertionError("render thread failed", failure);
        }
    }

    /**
     * Pause, stop and destroy; the render thread keeps drawing until the game is disposed.
     */
    public void close() {
        if (destroyed) {
            return;
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
        controller.pause().stop().destroy();
        destroyed = true;
        rendering = false;
        try {
            renderThread.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        check();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Runs r on the render thread between two frames and waits for it.
     */
    public void onRenderThread(final Runnable r) {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] thrown = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                r.run();
            } catch (Throwable e) {
                thrown[0] = e;
            } finally {
                done.countDown();
            }
        });
        try {
            while (!done.await(5, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                check();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (thrown[0] instanceof Error) {
            throw (Error) thrown[0];
        } else if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    private void touch(int action, float[] xs, float[] ys) {
        int count = xs.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            // World y points up; the screen's y points down.
            coords[i].y = HEIGHT - ys[i];
        }
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(downTime, now, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        ((AndroidInput) activity.getInput()).onTouch(view, event);
        event.recycle();
    }

    public void down(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, new float[] {x}, new float[] {y});
        waitFrames(1);
    }

    public void move(float x, float y) {
        touch(MotionEvent.ACTION_MOVE, new float[] {x}, new float[] {y});
        waitFrames(1);
    }

    public void up(float x, float y) {
        touch(MotionEvent.ACTION_UP, new float[] {x}, new float[] {y});
        waitFrames(1);
    }

    public void tap(float x, float y) {
        down(x, y);
        up(x, y);
        waitFrames(SETTLE_FRAMES);
    }

    /**
     * A finger's path from (x1, y1) to (x2, y2) in ten steps; it rests there a moment before it
     * lifts.
     */
    public void drag(float x1, float y1, float x2, float y2) {
        down(x1, y1);
        for (int i = 1; i <= 10; i++) {
            move(x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        move(x2, y2);
        up(x2, y2);
        waitFrames(SETTLE_FRAMES);
    }

    /**
     * A second finger touches (x, y) and lifts while the first stays down at (100, 100).
     */
    public void finger2(float x, float y) {
        float[] xs = {100, x};
        float[] ys = {100, y};
        touch(MotionEvent.ACTION_DOWN, new float[] {100}, new float[] {100});
        waitFrames(1);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), xs, ys);
        waitFrames(1);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), xs, ys);
        waitFrames(1);
        touch(MotionEvent.ACTION_UP, new float[] {100}, new float[] {100});
        waitFrames(SETTLE_FRAMES);
    }

    public void back() {
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        AndroidInput input = (AndroidInput) activity.getInput();
        input.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        input.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFrames(SETTLE_FRAMES);
    }

    /**
     * The screen's stage: BaseScreen hands it to the input multiplexer last.
     */
    public Stage stage() {
        InputMultiplexer input = (InputMultiplexer) Gdx.input.getInputProcessor();
        return (Stage) input.getProcessors().get(input.size() - 1);
    }

    /**
     * The log lines that the stand-ins and libGDX's lifecycle wrote since the last call.
     */
    public String newLogLines() {
        StringBuilder out = new StringBuilder();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logRead < logs.size(); logRead++) {
            ShadowLog.LogItem item = logs.get(logRead);
            if (item.tag.equals("Ads") || item.tag.equals("Analytics") || (item.tag.equals("AndroidGraphics") && item.msg.matches("paused|resumed|destroyed"))) {
                out.append("log ").append(item.tag).append(": ").append(item.msg).append('\n');
            }
        }
        return out.toString();
    }

    /**
     * The names of the sounds played since the last call, in order.
     */
    public List<String> newSounds() {
        java.util.Map<Long, String> byId = new java.util.HashMap<>();
        for (String name : new String[] {"crush", "drag", "put", "wrong", "end"}) {
            try (android.content.res.AssetFileDescriptor fd = activity.getAssets().openFd(name + ".mp3")) {
                byId.put(fd.getStartOffset(), name);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        List<String> names = new java.util.ArrayList<>();
        synchronized (PlayedSounds.PLAYED) {
            for (int id : PlayedSounds.PLAYED) {
                names.add(byId.get((long) id));
            }
            PlayedSounds.PLAYED.clear();
        }
        return names;
    }

    /**
     * What the screen shows, read on the render thread.
     */
    public String describe() {
        final StringBuilder out = new StringBuilder();
        if (!destroyed) {
            onRenderThread(() -> describeScreen(out));
        }
        out.append(newLogLines());
        out.append("sounds played: ").append(newSounds()).append('\n');
        out.append("banner ").append(banner().getVisibility() == View.VISIBLE ? "visible" : "hidden");
        out.append(", activity finishing: ").append(activity.isFinishing());
        if (destroyed) {
            out.append(", destroyed, game disposed: ").append(isDisposed());
        }
        return out.append('\n').toString();
    }

    /**
     * AndroidLauncher's banner, laid over the game view.
     */
    public View banner() {
        return ((android.view.ViewGroup) ((AndroidGraphics) activity.getGraphics()).getView().getParent()).getChildAt(1);
    }

    boolean isDisposed() {
        try {
            game().assets.get("font.png", com.badlogic.gdx.graphics.Texture.class);
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }

    private void describeScreen(StringBuilder out) {
        out.append("screen: ").append(((Game) game()).getScreen().getClass().getSimpleName()).append('\n');
        for (Actor actor : stage().getActors()) {
            out.append("  ").append(actor.getClass().getSimpleName()).append(' ');
            if (actor instanceof Label) {
                out.append('"').append(((Label) actor).getText()).append("\" ");
            } else if (actor instanceof ImageButton) {
                ImageButton button = (ImageButton) actor;
                out.append(button.getStyle().imageUp).append('/').append(button.getStyle().imageDown).append(' ');
            } else if (actor instanceof Image) {
                out.append(((Image) actor).getDrawable()).append(' ');
            } else if (actor instanceof PieceButton) {
                out.append("level ").append(((PieceButton) actor).getLevel()).append(' ');
            }
            out.append(String.format("at %.0f,%.0f size %.0fx%.0f%s%s%n", actor.getX(), actor.getY(),
                    actor.getWidth() * actor.getScaleX(), actor.getHeight() * actor.getScaleY(),
                    actor.isVisible() ? " visible" : " hidden", actor.isTouchable() ? " touchable" : ""));
            if (actor instanceof BoardGrid) {
                describeBoard((BoardGrid) actor, out);
            } else if (actor.getClass() == Group.class) {
                for (Actor piece : ((Group) actor).getChildren()) {
                    out.append(String.format("    piece %s at %.0f,%.0f%n", piece.getClass().getSimpleName(), piece.getX(), piece.getY()));
                }
            }
        }
    }

    /**
     * One line a row, the top row first; a cell is its value, with * when selected.
     */
    private static void describeBoard(BoardGrid board, StringBuilder out) {
        for (int y = 9; y >= 0; y--) {
            out.append("    ");
            for (int x = 0; x < 10; x++) {
                TileImage cell = (TileImage) board.getChildren().get(x * 10 + y);
                out.append(cell.getValue()).append(cell.getSelected() ? '*' : ' ');
            }
            out.append('\n');
        }
    }

    /**
     * The board cell (x, y) of the round on screen.
     */
    public TileImage cell(int x, int y) {
        for (Actor actor : stage().getActors()) {
            if (actor instanceof BoardGrid) {
                return (TileImage) ((Group) actor).getChildren().get(x * 10 + y);
            }
        }
        throw new AssertionError("no board on screen");
    }

    /**
     * Drags a waiting piece so that its first tile drops on the board cell (x, y): the piece rides
     * 125 above the finger, at full size.
     */
    public void drop(PieceBase piece, int x, int y) {
        Actor first = piece.getTiles()[0];
        drag(piece.getX() + 0.6F * (first.getX() + 54), piece.getY() + 0.6F * (first.getY() + 54), 54 + 108 * x, 629 + 108 * y - 125);
    }

    /**
     * The rightmost board cell for the piece's first tile where every tile lands on a free cell,
     * or null.
     */
    public int[] freeSpot(PieceBase piece) {
        Actor[] tiles = piece.getTiles();
        for (int x = 9; x >= 0; x--) {
            for (int y = 0; y < 10; y++) {
                boolean fits = true;
                for (Actor tile : tiles) {
                    int cx = x + (int) ((tile.getX() - tiles[0].getX()) / 108);
                    int cy = y + (int) ((tile.getY() - tiles[0].getY()) / 108);
                    fits &= cx >= 0 && cx < 10 && cy >= 0 && cy < 10 && !cell(cx, cy).getSelected();
                }
                if (fits) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    public PieceBase[] pieces() {
        for (Actor actor : stage().getActors()) {
            if (actor.getClass() == Group.class) {
                return ((Group) actor).getChildren().toArray(PieceBase.class);
            }
        }
        return new PieceBase[0];
    }
}
