package app.factory;

import android.content.Context;

import app.preview.ThemeView;

/** Builds the wallpaper of a home theme. Theme 1 is the only home layout this launcher has. */
public final class WidgetFactory {

    public static ThemeView create(int themeId, Context context, int width, int height, String color, int background, boolean clickable) {
        if (themeId != 1) {
            throw new IllegalArgumentException("No theme " + themeId);
        }
        return new ThemeView(context, width, height, color);
    }
}
