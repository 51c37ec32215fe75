package com.google.android.gms.internal.measurement;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The program's own drawing helpers (not part of any library).
 */
public final class a_2 {
    /**
     * The sine part of a point on a circle: sin(angle) * radius + offset.
     */
    public static double A(double angle, double radius, double offset) {
        return Math.sin(angle) * radius + offset;
    }

    /**
     * Draws the path with the paint and returns a new builder holding the colour prefix.
     */
    public static StringBuilder n(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        return new StringBuilder(prefix);
    }
}
