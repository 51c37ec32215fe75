package app.text;

import android.graphics.Typeface;

/**
 * A home widget that takes the theme colour (hex without '#') and typeface.
 */
public interface TextTarget {
    void setColorHex(String hex);

    void setTypeface(Typeface typeface);

    void refresh();
}
