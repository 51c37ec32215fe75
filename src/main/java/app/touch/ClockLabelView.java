package app.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.util.Calendar;

import app.text.TextTarget;

/**
 * The date's clock label: a small clock glyph, a ring with hour and minute hands at the current
 * time, stroked in the theme colour (hex without '#') and centred in width x height.
 */
public final class ClockLabelView extends View implements TextTarget {
    public final int width;
    public final int height;
    public String colorHex;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockLabelView(Context context, int width, int height, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void setColorHex(String val) {
        colorHex = val;
        invalidate();
    }

    @Override
    public final void setTypeface(Typeface val) {
    }

    @Override
    public final void refresh() {
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 420 x 210: radius 52, stroke 5, centre (210, 105).
        float radius = Math.min(width, height) / 4f;
        float cx = width / 2f;
        float cy = height / 2f;
        paint.setStrokeWidth(radius / 10);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawCircle(cx, cy, radius, paint);

        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.MINUTE);
        double minuteAngle = Math.toRadians(minute * 6);
        double hourAngle = Math.toRadians((now.get(Calendar.HOUR) + minute / 60f) * 30);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(hourAngle) * radius * 0.5f,
                cy - (float) Math.cos(hourAngle) * radius * 0.5f, paint);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(minuteAngle) * radius * 0.8f,
                cy - (float) Math.cos(minuteAngle) * radius * 0.8f, paint);

        // Draw again when the minute turns.
        postInvalidateDelayed(60000 - now.getTimeInMillis() % 60000);
    }
}
