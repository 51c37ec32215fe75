package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Drawing helpers. */
public final class DrawHelpers {
    /**
     * The sine part of a point on a circle: sin(angle) * radius + offset.
     */
    public static double sinOffset(double angle, double radius, double offset) {
        return Math.sin(angle) * radius + offset;
    }

    /**
     * Draws the path with the paint and returns a new builder holding the colour prefix.
     */
    public static StringBuilder drawPath(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }
}
