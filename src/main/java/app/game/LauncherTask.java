/*
 * Runnable that carries out one of two ad actions on the launcher: mode 0 reveals the banner, and
 * any other mode shows the interstitial.
 */
package app.game;

import net.galtavan.sonic.blocolor.AndroidLauncher;

public final class LauncherTask implements Runnable {
    public final int mode;

    public final AndroidLauncher launcher;

    public LauncherTask(AndroidLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AndroidLauncher.revealBanner(launcher);
                return;
            }
            default: {
                AndroidLauncher.displayInterstitial(launcher);
            }
        }
    }
}
