package net.galtavan.sonic.blocolor;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.screen.LoadingScreen;

/**
 * Starts the app under the host stand-in and plays the moves given in -Dmoves (separated by ';'
 * or new lines) or in the file -Dmoves.file, printing what the screen shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public final class AppStart {

    @Test
    public void run() throws Exception {
        String file = System.getProperty("moves.file");
        String moves = file != null ? new String(Files.readAllBytes(Paths.get(file))) : System.getProperty("moves", "");
        Host host = new Host();
        start(host);
        for (String line : moves.split("[;\n]")) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "tap": host.tap(f(w[1]), f(w[2])); break;
                case "drag": host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
                case "back": host.back(); break;
                case "wait": host.waitFrames(Integer.parseInt(w[1])); break;
                case "finger2": host.finger2(f(w[1]), f(w[2])); break;
                case "relaunch": host.close(); start(host); continue;
                default: throw new IllegalArgumentException("unknown move: " + line);
            }
            System.out.print(host.describe());
        }
        host.close();
    }

    /**
     * Prints the loading screen every 20 frames until it hands over, then the next screen.
     */
    private static void start(Host host) {
        host.start();
        host.waitFrames(1);
        while (host.game().getScreen() == null || host.game().getScreen() instanceof LoadingScreen) {
            System.out.print(host.describe());
            host.waitFrames(20);
        }
        host.waitFrames(20);
        System.out.print(host.describe());
    }

    private static float f(String s) {
        return Float.parseFloat(s);
    }
}
