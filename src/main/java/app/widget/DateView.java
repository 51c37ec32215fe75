/*
 * Shows the current date as four strings, weekday, day, month and year, drawn in white along short
 * straight paths. updateDate fills the strings from fresh Calendar readings. onDraw only reads
 * them, together with paint, path, size and position fields that are public and are set by other
 * code before drawing. The weekday goes on a left segment, and the other three go on its mirror at
 * the right edge, with vertical offsets stacking the day above the month. Attaching posts a
 * WidgetRefreshTask to run 350 ms later.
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
import android.widget.RelativeLayout;

import com.lw.innovativelauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import l5.DateWidget;
import x7.AppSettings2;
import app.core.AppUtils;

public final class DateView extends RelativeLayout implements DateWidget {
    /**
     * Horizontal offset passed to every drawTextOnPath call, so each string is placed from the
     * start of its path, subject to the paint's text alignment.
     */
    public static final int INITIAL = 0;
    public Typeface typeface;
    public String colorHex;
    public boolean attached;
    public TextPaint textPaint;
    public Path textPath;
    public int monthTextSize;
    public int dayTextSize;
    public int width;
    public int unit;
    public float touchX;
    public int leftEdge;
    public int leftPadding;
    public int baseY;
    public int topY;
    public float touchY;
    public String dayText;
    public String monthText;
    public String yearText;
    public String weekdayText;

    public DateView(Context context) {
        super(context);
    }

    public final void updateDate() {
        weekdayText = AppUtils.getWeekdayName(0);

        Date dayDate = Calendar.getInstance().getTime();
        // 'dd' gives a zero-padded two-digit day in the default locale; for example, day 5 becomes
        // '05'.
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd", Locale.getDefault());
        dayText = simpleDateFormat.format(dayDate.getTime());

        Date monthDate = Calendar.getInstance().getTime();
        // English shows the month name cut to three letters
        if (AppSettings2.instance.getString(R.string.pref_key__language_code, "")
                .equals("en")) {
            // The length check guards substring(0, 3), which would throw
            // StringIndexOutOfBoundsException on a result shorter than three characters. A result
            // of 'September' becomes 'Sep'.
            if (AppUtils.formatText(
                    new SimpleDateFormat("MMMM", Locale.ENGLISH).format(monthDate.getTime()))
                    .length() >= 3) {
                monthText = AppUtils.formatText(
                        new SimpleDateFormat("MMMM", Locale.ENGLISH)
                                .format(monthDate.getTime())).substring(0, 3);
            } else {
                monthText = AppUtils.formatText(
                        new SimpleDateFormat("MMMM", Locale.ENGLISH)
                                .format(monthDate.getTime()));
            }
        } else {
            // Other language codes, including the empty default, keep the full name, which is
            // still formatted with Locale.ENGLISH.
            monthText = AppUtils.formatText(
                    new SimpleDateFormat("MMMM", Locale
                            .ENGLISH).format(monthDate.getTime()));
        }

        Date yearDate = Calendar.getInstance().getTime();
        // 'yyyy' gives the four-digit year in the default locale.
        SimpleDateFormat simpleYearFormat =
                new SimpleDateFormat("yyyy", Locale.getDefault());
        yearText = simpleYearFormat.format(yearDate.getTime());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // new Handler() binds to the Looper of the thread attaching the view, and the task runs
        // once, 350 ms after each attach.
        new Handler().postDelayed(new WidgetRefreshTask(this, 19), 350);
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

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(dayTextSize);
        textPath.reset();
        textPaint.setTextSize(monthTextSize);
        textPath.reset();

        // Left text path, from x = leftPadding to x = leftEdge at height topY. For example,
        // leftPadding 20 and leftEdge 120 give a segment from 20 to 120.
        textPath.moveTo(leftPadding, topY);
        textPath.lineTo(leftEdge, topY);
        // A positive vertical offset moves text below the path, so the weekday sits baseY - unit/4
        // pixels under topY.
        canvas.drawTextOnPath(
                weekdayText,
                textPath,
                INITIAL, baseY - (
                        unit / 4),
                textPaint);

        textPaint.setTextSize(dayTextSize);
        textPath.reset();
        // Mirror of the left segment about the view's center. For width 400 with the same insets,
        // it runs from 280 to 380.
        textPath.moveTo(width - leftEdge, topY);
        textPath.lineTo(width - leftPadding, topY);
        // -unit lifts the day one unit above the path. The month reuses this same segment without
        // a reset at +unit, so the two stack around topY.
        canvas.drawTextOnPath(
                dayText,
                textPath,
                INITIAL, -unit,
                textPaint);

        textPaint.setTextSize(monthTextSize);
        canvas.drawTextOnPath(
                monthText,
                textPath,
                INITIAL, unit,
                textPaint);

        // The year is a quarter unit smaller than the month and sits at offset baseY, a quarter
        // unit lower than the weekday on the opposite side.
        textPaint.setTextSize(monthTextSize - (unit / 4));
        textPath.reset();
        textPath.moveTo(width - leftEdge, topY);
        textPath.lineTo(width - leftPadding, topY);
        canvas.drawTextOnPath(
                yearText,
                textPath,
                INITIAL, baseY,
                textPaint);
    }


}
