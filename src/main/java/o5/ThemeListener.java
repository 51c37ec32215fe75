package o5;

import android.graphics.Typeface;

/**
 * A home widget that takes the theme colour (hex without '#'), the typeface and the day labels.
 */
public interface ThemeListener {
    void setColorCode(String code);

    void setTypeface(Typeface typeface);

    void loadDayLabels();

    void refresh();
}
