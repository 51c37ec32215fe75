package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/** A button box: a rounded rectangle in the accent colour (hex without '#') behind its children. */
public final class ApplyButton extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect;
    private final float radius;

    public ApplyButton(int width, int height, Context context, String accentColor) {
        super(context);
        // drawn in onDraw, so a later setBackgroundColor does not hide it
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#" + accentColor));
        rect = new RectF(0, 0, width, height);
        radius = height / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
