package theme;

import android.graphics.Typeface;

/**
 * A home widget that takes the theme: setText sets its colour (hex without '#').
 */
public interface TextTarget {
    void setTypeface(Typeface typeface);

    void release();

    void setText(String colorHex);
}
