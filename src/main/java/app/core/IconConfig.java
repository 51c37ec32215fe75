package app.core;

import android.graphics.Typeface;

/** How an app icon is laid out and drawn. */
public final class IconConfig {
    public int size, width, height, edgeSize, thickness;
    public int widthPercent, heightPercent, titleSizePercent, titleScalePercent, iconPercent;
    public int overlayAlpha, offsetX, offsetY;
    public String color, overlayColor, textColor;
    public Typeface typeface;
    public boolean showTitleAsText, clickable, longClickable;
    public int[] rules;
}
