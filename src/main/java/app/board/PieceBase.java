package app.board;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.game.BlocolorGame;
import app.rules.PlacementRule;
import ui.grid.Slot;
import ui.grid.TileImage;

// Base class for board pieces (groups of tiles that can be placed on the grid).
public abstract class PieceBase extends Group implements PlacementRule {

    protected BlocolorGame game;
    /**
     * spawnX and spawnY keep the position passed to the constructor.
     */
    public float spawnX;
    public float spawnY;
    public Slot[] slots;
    TileImage[] tiles;

    /**
     * game must be set before init(), because subclasses build their tiles from game.skinProvider.
     * init() runs inside this constructor, before any subclass field initializers.
     */
    public PieceBase(float x, float y, BlocolorGame game) {
        this.game = game;
        this.spawnX = x;
        this.spawnY = y;
        this.setPosition(x, y);
        // 324 is three 108-pixel cells, enough for a 3 x 3 block of tiles.
        this.setBounds(this.getX(), this.getY(), 324.0f, 324.0f);
        this.setVisible(false);
        this.init();
    }

    public final TileImage[] getTiles() {
        return this.tiles;
    }

    /**
     * slots must already be allocated. Each entry gets a fresh Slot.
     */
    protected final void initSlots() {
        for (int index = 0; index < this.slots.length; ++index) {
            this.slots[index] = new Slot();
        }
    }

    protected void init() {
    }

}
