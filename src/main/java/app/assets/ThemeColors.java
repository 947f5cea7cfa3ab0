/*
 * Shared RGBA colors: a dark gray background with equal components and an accent color that
 * LoadingScreen uses for its progress bar.
 */
package app.assets;

import com.badlogic.gdx.graphics.Color;

public final class ThemeColors {
    public static Color backgroundColor = new Color(0.0941176470F, 0.0941176470F, 0.0941176470F, 1.0F);
    public static Color accentColor = new Color(0.8039216F, 0.078431375F, 0.0627451F, 1.0F);
}
