/*
 * Draws a battery gauge with three parts: a stepped frame line, the charge as text with a label
 * above it, and a stack of slanted bars that fills up with the level. The constructor derives
 * every size from the width and height once. refreshBatteryLevel writes batteryLevel and
 * batteryText, and onDraw paints from those fields. Attaching to a window sets attached and posts
 * a WidgetRefreshTask 350 ms later on a Handler bound to the calling thread's looper.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.display.TextAware;
import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

public final class BatteryWidget extends RelativeLayout implements TextAware {

    public float touchX, touchY;

    public final Context context;

    public String batteryText = "";
    public String statusLabel = "";
    public int batteryLevel;

    public int width, height;
    public int halfWidth, thirdWidth, quarterWidth, quarterHeight;
    public int unit, textOffset, strokeWidth, lineWidth;
    public int gap, halfStep, step2, step3, barHeight;

    public String colorHex;
    public String batteryLabel = "";
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public boolean attached = false;

    public BatteryWidget(int width, int height, Context context, Typeface typeface, String colorHex) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.colorHex = colorHex;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Sizes, paint settings and label are set up only when both dimensions are non-zero.
        // Otherwise sizes stay 0, and onDraw draws with the plain paint.
        if (width != 0 && height != 0) {
            this.width = width;
            this.height = height;
            halfWidth = width / 2;
            thirdWidth = width / 3;
            quarterWidth = width / 4;
            quarterHeight = height / 4;
            // Every size derives from width. For a 350 by 200 view, unit is 10, textOffset 20,
            // strokeWidth 1, lineWidth 2 and gap 3. step (width/30) is 11, halfStep 5, step2 22,
            // step3 33, barHeight 10 and the text size is 30.
            unit = width / 35;
            textOffset = unit * 2;
            strokeWidth = unit / 6;
            lineWidth = unit / 4;
            gap = unit / 3;

            int step = width / 30;
            halfStep = step / 2;
            step2 = step * 2;
            step3 = step * 3;
            barHeight = height / 2 / 10;

            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setTypeface(this.typeface);
            paint.setTextSize(unit * 3);
            // colorHex holds hex digits with no leading '#'. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            paint.setColor(Color.parseColor("#" + colorHex));
            batteryLabel = context.getResources().getString(R.string.battery);
        }
        setOnTouchListener(new ShortcutTouchListener(this, context, height, context, 0));
    }

    public final void refreshBatteryLevel() {
        statusLabel = batteryLabel;
        Context appContext = Launcher.appContext;
        // 50 is the level shown when no application context is set or the BatteryManager query
        // throws.
        float level = 50f;
        if (appContext != null) {
            try {
                // property 4 is the remaining capacity in percent
                level = ((BatteryManager) appContext.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
                // keep the default level
            }
        }
        batteryLevel = (int) level;
        batteryText = batteryLevel + "%";
    }

    public final void addLevelBars(int percent, Path target) {
        // The count rises in steps of ten and stays 10 for 91 to 100. Anything above 100 gives 0,
        // and values at or below 10, negatives included, give 1.
        int bars = 10;
        if (percent <= 10) bars = 1;
        else if (percent <= 20) bars = 2;
        else if (percent <= 30) bars = 3;
        else if (percent <= 40) bars = 4;
        else if (percent <= 50) bars = 5;
        else if (percent <= 60) bars = 6;
        else if (percent <= 70) bars = 7;
        else if (percent <= 80) bars = 8;
        else if (percent <= 90) bars = 9;
        else if (percent > 100) bars = 0;

        // The loop runs bars + 1 times, so 45 percent gives bars = 5 and six shapes. y = (13 - i)
        // * barHeight shrinks as i grows, so each shape sits barHeight above the last. With unit
        // 10, gap 3 and barHeight 10, i = 0 goes from (50, 140) to (90, 133), (80, 143), (40, 150)
        // and back.
        for (int i = 0; i <= bars; i++) {
            int y = (13 - i) * barHeight;
            target.moveTo(unit * 5, unit + y);
            target.lineTo(unit * 9, gap + y);
            target.lineTo(unit * 8, unit + y + gap);
            target.lineTo(unit * 4, y + unit + unit);
            target.lineTo(unit * 5, y + unit);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        new Handler().postDelayed(new WidgetRefreshTask(this, 18), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These are set again on each draw because the previous pass leaves the fill style and
        // strokeWidth on the shared paint.
        paint.setTypeface(typeface);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Frame outline
        paint.setColor(Color.parseColor("#" + colorHex));
        path.reset();
        // The line starts one unit in on the bottom edge, rises diagonally to a quarter of the
        // height, then climbs in two more diagonal steps with flat runs between, ending level at
        // the right edge.
        path.moveTo(unit, height);
        path.lineTo(quarterWidth, height - quarterHeight);
        path.lineTo(halfWidth, height - quarterHeight);
        path.lineTo(halfWidth + step2, height - quarterHeight - step2);
        path.lineTo(width - thirdWidth, height - quarterHeight - step2);
        path.lineTo(width - thirdWidth + step2, height - quarterHeight - step3 - halfStep);
        path.lineTo(width, height - quarterHeight - step3 - halfStep);
        canvas.drawPath(path, paint);

        // Percentage and label text
        paint.setColor(Color.parseColor("#66" + colorHex));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // With height 200 and textOffset 20, the percentage baseline is at y 110 and the label's
        // at 70, both starting at x = thirdWidth - 20.
        canvas.drawText(batteryText, thirdWidth - textOffset, height * 3 / 4.0f - textOffset * 2, paint);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawText(statusLabel, thirdWidth - textOffset, height * 3 / 4.0f - textOffset * 4, paint);

        // Battery level bars
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);

        // Ghost level indicator (100%)
        paint.setColor(Color.parseColor("#66" + colorHex));
        path.reset();
        // The full stack is drawn first in the translucent color, then the actual level over it in
        // the opaque color, so bars above the charge stay faint. The "#66" prefix forms a valid
        // ARGB string only when colorHex has six digits.
        addLevelBars(100, path);
        canvas.drawPath(path, paint);

        // Actual level indicator
        paint.setColor(Color.parseColor("#" + colorHex));
        path.reset();
        addLevelBars(batteryLevel, path);
        canvas.drawPath(path, paint);
    }
}
