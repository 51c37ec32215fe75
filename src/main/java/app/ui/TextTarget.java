package app.ui;

import android.graphics.Typeface;

/**
 * A home widget that takes the theme: setText sets its colour (hex without '#').
 */
public interface TextTarget {
    void setText(String colorHex);

    void setTypeface(Typeface typeface);

    void refresh();
}
