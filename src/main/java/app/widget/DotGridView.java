/*
 * Draws a decoration made of a stroked path, an upper-left quarter arc, two vertical columns of
 * five small dots and a row of seven large dots, all in the colour taken from the label. All
 * geometry lives in public fields. These fields, together with path, paint and arcBounds, must be
 * assigned before the view draws, since nothing here computes them. setText keeps the label and
 * redraws only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.util.PaintUtils;
import app.ui.TextTarget;

public final class DotGridView extends RelativeLayout implements TextTarget {
    public Path path;
    public Paint paint;
    public String label;
    public RectF arcBounds;
    public int width, originX, offsetY, leftX, topY, rowSpacing, dotSpacing, smallRadius, largeRadius;
    public int stepX1, stepX2, stepX3, stepX4, stepX5, stepX6;

    public boolean attached;

    @Override
    public void setText(String text) {
        label = text;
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

    public DotGridView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This colour applies to every shape below, since nothing after it changes the paint
        // colour.
        PaintUtils.setColor(new StringBuilder("#"), label, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // A start of 180 with a sweep of 90 covers the upper-left quarter of arcBounds, stroked
        // rather than filled.
        canvas.drawArc(arcBounds, 180, 90, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // The two columns mirror each other, each leftX in from the left or right edge. The first
        // dot sits at topY and the rest at rowSpacing plus 0 to 3 dotSpacing, each shifted by
        // offsetY. With rowSpacing 40, dotSpacing 20 and offsetY 10, those four dots are at 50,
        // 70, 90 and 110.
        canvas.drawCircle(width - leftX, topY + offsetY, smallRadius, paint);
        canvas.drawCircle(width - leftX, rowSpacing + offsetY, smallRadius, paint);
        canvas.drawCircle(width - leftX, rowSpacing + dotSpacing + offsetY, smallRadius, paint);
        canvas.drawCircle(width - leftX, rowSpacing + dotSpacing * 2 + offsetY, smallRadius, paint);
        canvas.drawCircle(width - leftX, rowSpacing + dotSpacing * 3 + offsetY, smallRadius, paint);
        canvas.drawCircle(leftX, topY + offsetY, smallRadius, paint);
        canvas.drawCircle(leftX, rowSpacing + offsetY, smallRadius, paint);
        canvas.drawCircle(leftX, rowSpacing + dotSpacing + offsetY, smallRadius, paint);
        canvas.drawCircle(leftX, rowSpacing + dotSpacing * 2 + offsetY, smallRadius, paint);
        canvas.drawCircle(leftX, rowSpacing + dotSpacing * 3 + offsetY, smallRadius, paint);

        // The row's y is leftX, the same value that insets the columns; x steps from originX by
        // stepX1 through stepX6.
        canvas.drawCircle(originX, leftX, largeRadius, paint);
        canvas.drawCircle(originX + stepX1, leftX, largeRadius, paint);
        canvas.drawCircle(originX + stepX2, leftX, largeRadius, paint);
        canvas.drawCircle(originX + stepX3, leftX, largeRadius, paint);
        canvas.drawCircle(originX + stepX4, leftX, largeRadius, paint);
        canvas.drawCircle(originX + stepX5, leftX, largeRadius, paint);
        canvas.drawCircle(originX + stepX6, leftX, largeRadius, paint);
        // The same seven centres are drawn again at smallRadius; with FILL and the same colour,
        // these land inside the large dots.
        canvas.drawCircle(originX, leftX, smallRadius, paint);
        canvas.drawCircle(originX + stepX1, leftX, smallRadius, paint);
        canvas.drawCircle(originX + stepX2, leftX, smallRadius, paint);
        canvas.drawCircle(originX + stepX3, leftX, smallRadius, paint);
        canvas.drawCircle(originX + stepX4, leftX, smallRadius, paint);
        canvas.drawCircle(originX + stepX5, leftX, smallRadius, paint);
        canvas.drawCircle(originX + stepX6, leftX, smallRadius, paint);

    }

}
