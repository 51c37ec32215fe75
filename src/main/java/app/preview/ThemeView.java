package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** A small picture of the home screen in one colour: the outlines of its widgets and dock. */
public class ThemeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    public final int viewWidth, viewHeight;

    public ThemeView(Context context, int width, int height, String color) {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, width / 200f));
        paint.setColor(Color.parseColor("#" + color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float unit = viewWidth / 20f;
        // clock, then two widgets side by side, then the dock
        outline(canvas, unit, unit * 3, viewWidth - unit, viewHeight * 0.25f, unit);
        outline(canvas, unit, viewHeight * 0.3f, viewWidth / 2f - unit / 2, viewHeight * 0.5f, unit);
        outline(canvas, viewWidth / 2f + unit / 2, viewHeight * 0.3f, viewWidth - unit, viewHeight * 0.5f, unit);
        outline(canvas, unit, viewHeight - unit * 5, viewWidth - unit, viewHeight - unit * 2, unit * 1.5f);
    }

    private void outline(Canvas canvas, float left, float top, float right, float bottom, float radius) {
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
