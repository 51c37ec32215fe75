/*
 * Strokes one fixed outline chosen by variant. Variant 0 gets a bottom line plus a left edge that
 * curves into a top line, and every other variant gets a closed, notched frame polygon. buildPath
 * creates the paint and path from the size. setColorHex stores the hex in text and redraws only
 * while attached. onDraw recolors the paint from text on every pass, so text, not the color set in
 * buildPath, decides what shows.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.text.TextTarget;

public final class PathIconView extends RelativeLayout implements TextTarget {

    public String text;
    public final int variant;
    public boolean attached;

    public Paint paint;
    public Path path;

    public PathIconView(int width, int height, int variant, Context context, String colorHex) {
        super(context);
        text = "";
        attached = false;
        this.variant = variant;
        buildPath(width, height, colorHex);
    }

    @Override
    public void setColorHex(String colorHex) {
        switch (variant) {
            case 0:
            default:
                // Before the view is attached the color is only stored, and it appears on the
                // first draw after attaching.
                text = colorHex;
                if (attached) invalidate();
                return;
            case 1:
                text = colorHex;
                if (attached) invalidate();
                return;
        }
    }

    /**
     * The guard uses ||, so one zero dimension still builds the path. When both are zero, the
     * path stays empty.
     */
    public void buildPath(int width, int height, String colorHex) {
        switch (variant) {
            case 0:
                text = colorHex;
                // Each call replaces paint and path, so the geometry from an earlier call is
                // dropped.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                path = new Path();
                if (width != 0 || height != 0) {
                    // For width 350 and height 100, unit is 10 and the stroke width 1. The curve
                    // starts at (10, 99) and bends toward control point (10, 50), ending at (30,
                    // 2). The top runs to (345, 2), and a separate bottom line goes from (5, 99)
                    // to (345, 99).
                    int unit = width / 35;
                    paint.setStrokeWidth(unit / 6);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.parseColor("#" + colorHex));
                    path.reset();
                    path.moveTo(unit, height - unit / 8);
                    path.quadTo(unit, height / 2, unit * 3, unit / 4);
                    path.lineTo(width - unit / 2, unit / 4);
                    path.moveTo(unit / 2, height - unit / 8);
                    path.lineTo(width - unit / 2, height - unit / 8);
                }
                return;
            default:
                text = colorHex;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                path = new Path();
                if (width != 0 || height != 0) {
                    int unit = width / 35;
                    int halfUnit = width / 30;
                    paint.setStrokeWidth(unit / 6);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.parseColor("#" + colorHex));
                    path.reset();
                    // The outline starts and ends at (width - width/20, height). It runs left
                    // along the bottom, then up the left side to height/3. It steps up through
                    // notches to the top edge, steps down on the right, and returns down the right
                    // side.
                    path.moveTo(width - width / 20, height);
                    path.lineTo(unit / 2 + halfUnit, height);
                    path.lineTo(unit / 2 + halfUnit, height / 3);
                    path.lineTo(width / 7, height / 8);
                    path.lineTo(width / 4, height / 8);
                    path.lineTo(width / 4 + halfUnit, height / 8 - halfUnit);
                    path.lineTo(width / 3 + unit / 4, height / 8 - halfUnit);
                    path.lineTo(width / 3 + halfUnit, 0);
                    path.lineTo(width - width / 6, 0);
                    path.lineTo(width - width / 6 + halfUnit, halfUnit);
                    path.lineTo(width - width / 6 + halfUnit * 2, halfUnit);
                    path.lineTo(width - width / 20, height / 4);
                    path.lineTo(width - width / 20, height);
                }
                return;
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void onAttachedToWindow() {
        switch (variant) {
            case 0:
            default:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 1:
                super.onAttachedToWindow();
                attached = true;
                return;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (variant) {
            case 0:
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 1:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (variant) {
            case 0:
            default:
                super.onDraw(canvas);
                // If buildPath ran with both dimensions zero, the path is empty and the paint
                // keeps its default fill style, so nothing visible is drawn.
                paint.setColor(Color.parseColor("#" + text));
                canvas.drawPath(path, paint);
                return;
            case 1:
                super.onDraw(canvas);
                paint.setColor(Color.parseColor("#" + text));
                canvas.drawPath(path, paint);
        }
    }
}
