/*
 * Scene2d button that shows a 10x10 shape thumbnail over a background image and stores a level
 * number. The constructor lays the shape out as small scaled tiles in a nested group placed over
 * the background. act() swaps the background between its normal and pressed drawables each frame
 * from the click listener's state. getLevel() returns the number given at construction.
 */
package ui.grid;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.assets.SkinAssets;

public final class PieceButton extends Group {
    private SkinAssets skinProvider;

    private int level;
    private Image button;
    private Image[][] cells;
    private ClickListener clickListener;

    /**
     * shape must be at least 10x10. Cells holding 1 show drawable "7", and all others show "-1".
     */
    public PieceButton(int[][] shape, int level, SkinAssets skinProvider) {
        this.skinProvider = skinProvider;
        this.level = level;
        clickListener = new ClickListener();
        button = new Image(skinProvider.getGuiSkin().getDrawable("button"));
        addActor(button);
        Group tileGroup = new Group();
        cells = new Image[10][10];
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                String drawable = (shape[row][col] == 1) ? "7" : "-1";
                cells[row][col] = new Image(skinProvider.getBlockSkin().getDrawable(drawable));
                // Row index drives x and column index drives y in 20-unit steps, so shape[2][5]
                // sits at (40, 100).
                cells[row][col].setPosition(row * 20, col * 20);
                cells[row][col].setScale(0.16f);
                tileGroup.addActor(cells[row][col]);
            }
        }
        tileGroup.setPosition(18, 16);
        addActor(tileGroup);
        addListener(clickListener);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (clickListener.isPressed()) {
            button.setDrawable(skinProvider.getGuiSkin().getDrawable("button_selected"));
        } else {
            button.setDrawable(skinProvider.getGuiSkin().getDrawable("button"));
        }
    }

    public final int getLevel() {
        return level;
    }
}
