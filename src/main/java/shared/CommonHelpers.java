/*
 * Static helpers: a null check that throws NullPointerException, and colour helpers that append
 * hex digits to a prefix builder, one of which hands the colour to PaintUtils for a Paint.
 */
package shared;

import android.graphics.Color;
import android.graphics.Paint;

import app.util.PaintUtils;

public final class CommonHelpers {
    public static void checkValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        PaintUtils.applyColor(prefix, hex, paint);
    }

    /**
     * The colour of prefix + hex, e.g. "#26" + "FF0000" (alpha prefix, hex without '#').
     */
    public static int colorOf(StringBuilder prefix, String hex) {
        // append changes the caller's builder, so reusing it stacks a second hex value after the
        // first.
        return Color.parseColor(prefix.append(hex).toString());
    }
}
