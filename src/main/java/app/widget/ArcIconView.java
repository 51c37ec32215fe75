/*
 * Draws a set of concentric quarter arcs in the upper-left quadrant around (centerX, centerY),
 * coloured from the label text. setText stores the label and asks for a redraw only while the view
 * is attached to a window, which the attach and detach callbacks track. paint and arcBounds are
 * public fields that must be set, along with the sizes, before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.util.PaintUtils;
import app.ui.TextTarget;

public final class ArcIconView extends RelativeLayout implements TextTarget {
    public final static int DEFAULT_MODE = 0;
    public Paint paint;
    public int radius, strokeWidth, centerX, centerY;
    public float touchX, touchY;
    public String label;
    public RectF arcBounds;
    public boolean attached;

    @Override
    public void setText(String text) {
        label = text;
        // Before attachment no invalidate is needed, because the first draw after attaching reads
        // the current label.
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    public ArcIconView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The outer stroke is strokeWidth plus a sixth of it, so 12 gives 14.
        paint.setStrokeWidth(strokeWidth + strokeWidth / 6);
        paint.setStyle(Paint.Style.STROKE);

        PaintUtils.setColor(new StringBuilder("#"), label, paint);

        paint.setStyle(Paint.Style.FILL);
        // A black fill covers the wedge. drawArc with useCenter true, a start angle of 180 and a
        // sweep of 90 fills from the left point to the top point; on Android's clockwise angles
        // that is the upper-left quarter.
        paint.setColor(Color.parseColor("#000000"));
        // Each bounds square extends diameter on every side of the centre. With radius 80 this
        // first value is 70, giving a 140-wide square.
        int diameter = radius - radius / 8;
        arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        canvas.drawArc(arcBounds, 180, 90, true, paint);

        // The colour is set again from the label, since the fill above switched the paint to
        // black.
        PaintUtils.setColor(new StringBuilder("#"), label, paint);

        paint.setStyle(Paint.Style.STROKE);
        arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        int r1i = radius / 4;
        diameter = radius - r1i;
        // The inner arcs use a quarter of strokeWidth. With radius 80 and strokeWidth 12, their
        // diameter values are 60, 36, 40, 50 and 20 in drawing order.
        paint.setStrokeWidth(strokeWidth / 4);
        arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        diameter = radius - radius / 3 - strokeWidth - strokeWidth / 2;
        arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        diameter = radius / 2;
        arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        diameter = radius / 3 + strokeWidth * 2;
        arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        diameter = radius / 4;
        arcBounds.set(centerX - diameter, centerY - diameter, centerX + diameter, centerY + diameter);
        canvas.drawArc(arcBounds, 180, 90, false, paint);
    }
}
