package app.state;

public final class ThemeState {
    /** False while a theme colour reloads the app icons, true once they are loaded again. */
    public static boolean iconsReady;
}
