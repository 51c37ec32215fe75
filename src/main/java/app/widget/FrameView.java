/*
 * Strokes an open outline in the accent color: a flat foot at each lower side, rising along
 * slanted edges to a flat top, symmetric about the vertical center. All geometry comes from public
 * fields set by other code before drawing, and setColorHex repaints only while the view is
 * attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.text.TextTarget;

public final class FrameView extends RelativeLayout implements TextTarget {
    public boolean attached;
    public Path path;
    public TextPaint textPaint;
    public String colorHex;
    public Typeface typeface;
    public int width;
    public int unit;
    public int height;
    public int sideInset;
    public int topY;
    public int innerInset;

    public FrameView(Context context)
    {
        super(context);
    }

    @Override
    public final void setColorHex(String val) {
        colorHex = val;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface val) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.parseColor("#" + colorHex));
        textPaint.setStyle(Paint.Style.STROKE);

        // Reset first; otherwise each onDraw would append another copy of the outline to the same
        // Path.
        path.reset();
        // Example: width 400, height 100, unit 10, sideInset 100, innerInset 20 and topY 25 give
        // feet at y 90 from x 10 to 100 and from 300 to 390, with a top edge from 120 to 280 at y
        // 25.
        path.moveTo(unit, height - unit);
        path.lineTo(sideInset, height - unit);
        path.lineTo(sideInset + innerInset, topY);
        path.lineTo(width - sideInset - innerInset, topY);
        path.lineTo(width - sideInset, height - unit);
        path.lineTo(width - unit, height - unit);

        // The path is never closed, so with the STROKE style only these five segments are drawn
        // and the bottom stays open.
        canvas.drawPath(path, textPaint);
    }
}
