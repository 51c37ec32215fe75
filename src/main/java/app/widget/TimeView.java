/*
 * Shows the current time as text inside a stroked frame shaped like FrameView's outline. The
 * constructor sizes everything from a unit of a thirty-fifth of the width and registers a
 * ShortcutTouchListener. updateTime formats the clock into timeText and amPmText using the system
 * 12/24-hour setting. onDraw only reads those strings, so until updateTime runs it draws the empty
 * strings set in the constructor. Attaching posts a WidgetRefreshTask to run 350 ms later.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import h5.TimeWidget;

public final class TimeView extends RelativeLayout implements TimeWidget {
    public static final int INITIAL = 0;
    public final Context context;
    public TextPaint textPaint;
    public Path path;
    public int quarterWidth;
    public int smallTextSize;
    public int twoUnits;
    public Typeface typeface;
    public String timeFormat;
    /**
     * Stays empty in 24-hour mode, so formatting it yields an empty AM/PM string.
     */
    public String amPmFormat = "";
    public boolean attached = false;
    public int width;
    public Calendar calendar;
    public int unit;
    public String timeText;
    public String amPmText;
    public String colorHex;
    public float touchX;
    public int quarterHeight;
    public int height;
    public int halfUnit;
    public int halfHeight;
    public int textSize;


    public TimeView(
            final int width, final int height, final Context
            context, Typeface
                    typeface,
            String colorHex) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        timeText = "";
        amPmText = "";
        // The sizes are set up only when a size is non-zero.
        if (!(width == 0 && height == 0)) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;

            quarterWidth = width / 4;
            halfHeight = height / 2;
            quarterHeight = height / 4;

            // Example: width 350 gives unit 10, halfUnit 5, twoUnits 20, textSize 30,
            // smallTextSize 15 and quarterWidth 87.
            unit = width / 35;
            halfUnit = unit / 2;
            twoUnits = unit * 2;

            textSize = unit * 3;
            smallTextSize = textSize / 2;
            // Integer division: unit 10 gives a 1 px stroke, and any unit below 6 gives 0, which
            // Android draws as a hairline.
            textPaint.setStrokeWidth(unit / 6);
            textPaint.setTypeface(typeface);
            // Center alignment makes drawTextOnPath center each string on the middle of the short
            // text path in onDraw, rather than starting it at the left end.
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        setOnTouchListener(new ShortcutTouchListener(this, context, height,
                context, 1));

    }

    public final void updateTime() {
        long now = System.currentTimeMillis();
        calendar.setTimeInMillis(now);
        // Reads the device's 12/24-hour preference through the context on every call, so a change
        // takes effect at the next update.
        boolean is24 = DateFormat.is24HourFormat(context);

        if (is24) {
            timeFormat = "HH:mm";
            amPmFormat = "";
        } else {
            // In 12-hour mode, 14:05 becomes '02:05', and 'aa' yields the marker 'PM'.
            timeFormat = "hh:mm";
            amPmFormat = "aa";
        }

        timeText = DateFormat.format(timeFormat, calendar).toString();
        calendar.setTimeInMillis(System.currentTimeMillis());
        timeText = DateFormat.format(timeFormat, calendar).toString();
        // An empty amPmFormat yields an empty string, so in 24-hour mode nothing visible is drawn
        // below the time.
        amPmText = DateFormat.format(amPmFormat, calendar).toString();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Posts a WidgetRefreshTask to run once, 350 ms after each attach, on the Looper of the
        // thread attaching the view.
        new Handler().postDelayed(new WidgetRefreshTask(this, 20), 350);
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

        // Same open frame shape as FrameView, built from this view's own sizes: feet at y = height
        // - halfUnit and a top edge at quarterHeight, inset quarterWidth + twoUnits from each
        // side.
        path.reset();
        path.moveTo(halfUnit, height - halfUnit);
        path.lineTo(quarterWidth, height - halfUnit);
        path.lineTo(quarterWidth + twoUnits, quarterHeight);
        path.lineTo(width - quarterWidth - twoUnits,
                quarterHeight);
        path.lineTo(width - quarterWidth, height - halfUnit);
        path.lineTo(width - halfUnit, height - halfUnit);
        canvas.drawPath(path, textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        path.reset();
        // The text path runs from 1.5 units to quarterWidth at mid-height. For width 350 that is x
        // 15 to 87, so the centered time sits near x 51.
        path.moveTo((float) (unit * 3) / 2, halfHeight);
        path.lineTo(quarterWidth, halfHeight);
        // -unit puts the time one unit above the path. The AM/PM marker is drawn on the same
        // segment at +unit, below it, at half the text size.
        canvas.drawTextOnPath(
                timeText,
                path,
                INITIAL, -unit,
                textPaint);
        textPaint.setTextSize(smallTextSize);
        canvas.drawTextOnPath(
                amPmText,
                path,
                INITIAL, unit,
                textPaint);
    }
}
