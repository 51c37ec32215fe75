/*
 * Holds the theme name as a mutable static, shared app-wide.
 */
package app.config;

public final class AppConstants {
    public static String themeName = "Theme 1";
}
