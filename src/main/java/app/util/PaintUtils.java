package app.util;

import android.graphics.Color;
import android.graphics.Paint;

public final class PaintUtils {
    /**
     * Sets the paint's colour to prefix + hex, e.g. "#" or "#66" followed by a hex without '#'.
     */
    public static void applyColor(String prefix, String hex, Paint paint) {
        paint.setColor(Color.parseColor(prefix + hex));
    }

    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        applyColor(prefix.toString(), hex, paint);
    }

    public static void setColor(StringBuilder prefix, String hex, Paint paint) {
        applyColor(prefix, hex, paint);
    }

    /**
     * base + unit * numerator / denominator, as a float (the music player's end-time label:
     * margin 20, 7 / 2, 180 + 112 give 362).
     */
    public static float computeOffset(int unit, int numerator, int denominator, int base) {
        return unit * numerator / (float) denominator + base;
    }
}
