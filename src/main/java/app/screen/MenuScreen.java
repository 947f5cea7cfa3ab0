/*
 * Serves two screens, chosen by mode. In mode 0 it is an exit dialog: show slides an exit image
 * and yes and no buttons in over 0.15 s, and dismiss slides them out before an
 * ExitOrNavigateAction quits or goes home. In any other mode, show flies a grid of 15 level
 * buttons and a back button in from the edges, and transitionTo reverses those moves before
 * passing the next screen to a ScreenSwitchTask. extra and cells hold different types in each
 * mode, so each method's casts work only in its own mode.
 */
package app.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import app.game.BlocolorGame;
import ui.grid.PieceButton;

// Mode 0: exit confirmation dialog. Other modes: menu with a grid of 15 buttons and a back button.
public final class MenuScreen extends BaseScreen {

    /**
     * 0 selects the exit dialog; every other value selects the level grid.
     */
    public final int mode;
    /**
     * The yes button in the dialog and the back button in the grid.
     */
    private ImageButton primaryButton;
    // Button size (Vector2) in the grid menu, the exit logo image in the exit dialog
    private Object extra;
    // Button array in the grid menu, the "no" button in the exit dialog
    private Object cells;

    public MenuScreen(BlocolorGame game, int mode) {
        super(game);
        // Both fields start as grid values, and mode 0's show overwrites them with an Image and an
        // ImageButton. 238 by 230 is the button size, and the grid steps by it plus a gap: columns
        // 264 apart and rows 250 apart.
        this.extra = new Vector2(238.0f, 230.0f);
        this.cells = new PieceButton[15];
        this.mode = mode;
    }

    @Override
    public final boolean keyDown(int keycode) {
        switch (this.mode) {
            case 0: {
                // In the dialog, back or escape acts like the no button: dismiss(false) ends on
                // the home screen, not an exit.
                if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) {
                    break;
                }

                this.dismiss(false);
                break;
            }
            default: {
                if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) {
                    break;
                }

                // In the grid, back or escape runs the slide-out and then hands the home screen to
                // ScreenSwitchTask.
                this.transitionTo(this.game.homeScreen);
                break;
            }
        }

        return true;
    }

    @Override
    public final void show() {
        switch (this.mode) {
            case 0: {
                Actor logo = new Image(this.game.skinProvider.getGuiSkin().getDrawable("menu_logo"));
                logo.setPosition(200.0f, 1375.0f);
                // The exit image starts at y 1920 and drops to y 1100; in dismiss, its closing
                // slide carries the exit-or-home action.
                this.extra = new Image(this.game.skinProvider.getGuiSkin().getDrawable("exit_logo"));
                ((Actor)this.extra).setPosition(300.0f, 1920.0f);
                ((Image)this.extra).addAction(Actions.moveTo(300.0f, 1100.0f, 0.15f));
                // The actors above are built before super.show creates the stage; their move
                // actions run once they are added to the stage and it acts.
                super.show();
                this.primaryButton = new ImageButton(this.game.skinProvider.getGuiSkin().getDrawable("yes_up"), this.game.skinProvider.getGuiSkin().getDrawable("yes_down"));
                // Starts one button width left of x 0 and slides to x 166; dismiss sends it back
                // to this start.
                this.primaryButton.setPosition(-238.0f, 850.0f);
                this.primaryButton.addAction(Actions.moveTo(166.0f, 850.0f, 0.15f));
                this.primaryButton.addListener(new ConfirmClickListener(this, 0));
                // The no button reuses cells; it slides from x 1080 to 676, and its listener
                // action 1 means dismiss(false).
                this.cells = new ImageButton(this.game.skinProvider.getGuiSkin().getDrawable("no_up"), this.game.skinProvider.getGuiSkin().getDrawable("no_down"));
                ((ImageButton)this.cells).setPosition(1080.0f, 850.0f);
                ((ImageButton)this.cells).addAction(Actions.moveTo(676.0f, 850.0f, 0.15f));
                ((ImageButton)this.cells).addListener(new ConfirmClickListener(this, 1));
                this.stage.getActors().addAll(new Actor[]{logo, (Actor)this.extra, this.primaryButton, ((Actor)this.cells)});
                // Ad calls are skipped when adController is null.
                if(this.game.adController != null) {
                    this.game.adController.showInterstitialAd();
                }
                return;
            }
            default: {
                super.show();
                if(this.game.adController != null) {
                    this.game.adController.showBannerAd();
                }
                Actor actor = new Image(this.game.skinProvider.getGuiSkin().getDrawable("menu_logo"));
                actor.setPosition(200f, 1375f);
                this.stage.addActor(actor);
                // level is both the loop index and the level number given to levelLoader.getLevel
                // and the button, from 0 to 14. Slots run row-major from the top: levels 0 to 3 at
                // y 1100, then rows every 250 down to y 350, where levels 12 to 14 sit beside the
                // back button, in columns x 26, 290, 554 and 818. After the loop, each edge button
                // starts one button size outside its slot; for example, level 0 goes from (-212,
                // 1330) to (26, 1100). The top and bottom middle buttons come from y 1920 and y
                // -230.
                int level = 0;
                // Transform on and a centred origin let the scale actions on levels 5, 6, 9 and
                // 10, which start at scale 0, grow them from their centre; with transform off, a
                // Group draws its children unscaled.
                while(level < 15) {
                    ((PieceButton[]) this.cells)[level] = new PieceButton(this.game.levelLoader.getLevel(level), level, this.game.skinProvider);
                    ((PieceButton[]) this.cells)[level].setTransform(true);
                    ((PieceButton[]) this.cells)[level].setSize(((Vector2) this.extra).x, ((Vector2) this.extra).y);
                    ((PieceButton[]) this.cells)[level].setOrigin(((PieceButton[]) this.cells)[level].getWidth() / 2f, ((PieceButton[]) this.cells)[level].getHeight() / 2f);
                    // The four middle buttons grow in place instead of sliding in
                    if(level == 5 || level == 6 || level == 9 || level == 10) {
                        ((PieceButton[]) this.cells)[level].setScale(0f);
                    }
                    ((PieceButton[]) this.cells)[level].addListener(new ScreenButtonListener(this, 0));
                    this.stage.addActor(((PieceButton[]) this.cells)[level]);
                    ++level;
                }
                ((PieceButton[]) this.cells)[0].setPosition(26f - ((Vector2) this.extra).x, 1100f + ((Vector2) this.extra).y);
                ((PieceButton[]) this.cells)[0].addAction(Actions.moveTo(26f, 1100f, 0.15f));
                ((PieceButton[]) this.cells)[1].setPosition(290f, 1920f);
                ((PieceButton[]) this.cells)[1].addAction(Actions.moveTo(290f, 1100f, 0.15f));
                ((PieceButton[]) this.cells)[2].setPosition(554f, 1920f);
                ((PieceButton[]) this.cells)[2].addAction(Actions.moveTo(554f, 1100f, 0.15f));
                ((PieceButton[]) this.cells)[3].setPosition(818f + ((Vector2) this.extra).x, 1100f + ((Vector2) this.extra).y);
                ((PieceButton[]) this.cells)[3].addAction(Actions.moveTo(818f, 1100f, 0.15f));
                ((PieceButton[]) this.cells)[4].setPosition(26f - ((Vector2) this.extra).x, 850f);
                ((PieceButton[]) this.cells)[4].addAction(Actions.moveTo(26f, 850f, 0.15f));
                ((PieceButton[]) this.cells)[5].setPosition(290f, 850f);
                ((PieceButton[]) this.cells)[5].addAction(Actions.scaleTo(1f, 1f, 0.15f));
                ((PieceButton[]) this.cells)[6].setPosition(554f, 850f);
                ((PieceButton[]) this.cells)[6].addAction(Actions.scaleTo(1f, 1f, 0.15f));
                ((PieceButton[]) this.cells)[7].setPosition(818f + ((Vector2) this.extra).x, 850f);
                ((PieceButton[]) this.cells)[7].addAction(Actions.moveTo(818f, 850f, 0.15f));
                ((PieceButton[]) this.cells)[8].setPosition(26f - ((Vector2) this.extra).x, 600f);
                ((PieceButton[]) this.cells)[8].addAction(Actions.moveTo(26f, 600f, 0.15f));
                ((PieceButton[]) this.cells)[9].setPosition(290f, 600f);
                ((PieceButton[]) this.cells)[9].addAction(Actions.scaleTo(1f, 1f, 0.15f));
                ((PieceButton[]) this.cells)[10].setPosition(554f, 600f);
                ((PieceButton[]) this.cells)[10].addAction(Actions.scaleTo(1f, 1f, 0.15f));
                ((PieceButton[]) this.cells)[11].setPosition(818f + ((Vector2) this.extra).x, 600f);
                ((PieceButton[]) this.cells)[11].addAction(Actions.moveTo(818f, 600f, 0.15f));
                ((PieceButton[]) this.cells)[12].setPosition(26f - ((Vector2) this.extra).x, 350f - ((Vector2) this.extra).y);
                ((PieceButton[]) this.cells)[12].addAction(Actions.moveTo(26f, 350f, 0.15f));
                ((PieceButton[]) this.cells)[13].setPosition(290f, -((Vector2) this.extra).y);
                ((PieceButton[]) this.cells)[13].addAction(Actions.moveTo(290f, 350f, 0.15f));
                ((PieceButton[]) this.cells)[14].setPosition(554f, -((Vector2) this.extra).y);
                ((PieceButton[]) this.cells)[14].addAction(Actions.moveTo(554f, 350f, 0.15f));
                this.primaryButton = new ImageButton(this.game.skinProvider.getGuiSkin().getDrawable("back_up"), this.game.skinProvider.getGuiSkin().getDrawable("back_down"));
                // Starts at (1056, 120), one button size right of and below its slot at (818,
                // 350).
                this.primaryButton.setPosition(818f + ((Vector2) this.extra).x, 350f - ((Vector2) this.extra).y);
                this.primaryButton.addAction(Actions.moveTo(818f, 350f, 0.15f));
                this.primaryButton.setSize(((Vector2) this.extra).x, ((Vector2) this.extra).y);
                this.primaryButton.setOrigin(this.primaryButton.getWidth() / 2f, this.primaryButton.getHeight() / 2f);
                this.primaryButton.addListener(new ScreenButtonListener(this, 1));
                this.stage.addActor(this.primaryButton);
            }
        }
    }

    /**
     * Moves every grid actor back toward its show start, or scales it to 0, all over 0.15 s. Only
     * the back button's sequence carries the ScreenSwitchTask, so that task runs when all the
     * moves end together. Needs a grid mode and a prior show, since it casts cells and extra to
     * the grid types and uses primaryButton.
     */
    final void transitionTo(Screen nextScreen) {
        // Logging is skipped when selectionListener is null.
        if(this.game.selectionListener != null) {
            this.game.selectionListener.logContentSelected(this.game.playerProfile.getLevelText());
        }
        ((PieceButton[]) this.cells)[0].addAction(Actions.moveTo(26f - ((Vector2) this.extra).x, 1100f + ((Vector2) this.extra).y, 0.15f));
        ((PieceButton[]) this.cells)[1].addAction(Actions.moveTo(290f, 1920f, 0.15f));
        ((PieceButton[]) this.cells)[2].addAction(Actions.moveTo(554f, 1920f, 0.15f));
        ((PieceButton[]) this.cells)[3].addAction(Actions.moveTo(818f + ((Vector2) this.extra).x, 1100f + ((Vector2) this.extra).y, 0.15f));
        ((PieceButton[]) this.cells)[4].addAction(Actions.moveTo(26f - ((Vector2) this.extra).x, 850f, 0.15f));
        ((PieceButton[]) this.cells)[5].addAction(Actions.scaleTo(0f, 0f, 0.15f));
        ((PieceButton[]) this.cells)[6].addAction(Actions.scaleTo(0f, 0f, 0.15f));
        ((PieceButton[]) this.cells)[7].addAction(Actions.moveTo(818f + ((Vector2) this.extra).x, 850f, 0.15f));
        ((PieceButton[]) this.cells)[8].addAction(Actions.moveTo(26f - ((Vector2) this.extra).x, 600f, 0.15f));
        ((PieceButton[]) this.cells)[9].addAction(Actions.scaleTo(0f, 0f, 0.15f));
        ((PieceButton[]) this.cells)[10].addAction(Actions.scaleTo(0f, 0f, 0.15f));
        ((PieceButton[]) this.cells)[11].addAction(Actions.moveTo(818f + ((Vector2) this.extra).x, 600f, 0.15f));
        ((PieceButton[]) this.cells)[12].addAction(Actions.moveTo(26f - ((Vector2) this.extra).x, 350f - ((Vector2) this.extra).y, 0.15f));
        ((PieceButton[]) this.cells)[13].addAction(Actions.moveTo(290f, -((Vector2) this.extra).y, 0.15f));
        ((PieceButton[]) this.cells)[14].addAction(Actions.moveTo(554f, -((Vector2) this.extra).y, 0.15f));
        // The back button ends at (914, 120), not at its show start of (1056, 120), and the switch
        // task runs only after that 0.15 s move.
        this.primaryButton.addAction(Actions.sequence(Actions.moveTo(676f + ((Vector2) this.extra).x, 350f - ((Vector2) this.extra).y, 0.15f), Actions.run(new ScreenSwitchTask(this, nextScreen, 0))));
    }

    /**
     * Mode 0 only, after show: cells is cast to ImageButton and extra to an Actor. All three
     * dialog actors return to their start points over 0.15 s, and only the exit image's sequence
     * runs ExitOrNavigateAction, so the exit or the switch home comes as the buttons finish too.
     */
    final void dismiss(boolean exit) {
        this.primaryButton.addAction(Actions.moveTo(-238f, 850f, 0.15f));
        ((ImageButton) this.cells).addAction(Actions.moveTo(1080f, 850f, 0.15f));
        ((Actor) this.extra).addAction(Actions.sequence(
            Actions.moveTo(300f, 1920f, 0.15f),
            Actions.run(new ExitOrNavigateAction(this, exit))
        ));
    }
}
