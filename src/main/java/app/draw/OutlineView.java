package app.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.lw.innovativelauncher.Launcher;

import app.util.DrawHelpers;

public abstract class OutlineView extends View {
    public final Path path = new Path();

    public float strokeWidth, cornerRatio = 0.4f;
    public final CornerPathEffect cornerEffect = new CornerPathEffect(55.0f);


    public OutlineView(Launcher context) {
        super(context);
    }

    /**
     * Draws a rounded outline, inset by the stroke width, inside the given bounds
     * using the launcher's theme colour.
     * @param canvas The canvas that the outline is drawn on
     * @param paint  Paint with which the outline is drawn
     * @param bounds The bounds in which the outline should be drawn on canvas
     */
    public final void drawOutline(Canvas canvas, Paint paint, RectF bounds) {
        paint.setStyle(Paint.Style.FILL);

        // The stroke is a fortieth of the bounds' width, and the path is inset by it on every
        // side. For example, 200px wide bounds give a 5px stroke, so the outline starts at left+5
        // and top+5.
        strokeWidth = bounds.width() / 40;
        paint.setPathEffect(cornerEffect);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);

        // The path is a shared field, so it is cleared first or earlier outlines would be drawn
        // again.
        path.reset();
        path.moveTo(bounds.left + strokeWidth, bounds.top + strokeWidth);
        path.lineTo(bounds.right - strokeWidth, bounds.top + strokeWidth);
        path.lineTo(bounds.right - strokeWidth, bounds.bottom - strokeWidth);
        path.lineTo(bounds.left + strokeWidth, bounds.bottom - strokeWidth);
        path.close();

        int shadowColor = Color.parseColor("#4D" + Launcher.instance.getThemeColor());
        paint.setColor(shadowColor);
        paint.setStyle(Paint.Style.FILL);

        // getThemeColor() must return bare hex digits with no '#'. Otherwise parseColor throws
        // IllegalArgumentException.
        int color = Color.parseColor(DrawHelpers.drawPath(canvas, path, paint, "#")
                .append(Launcher.instance.getThemeColor()).toString());
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawPath(path, paint);
    }

}
