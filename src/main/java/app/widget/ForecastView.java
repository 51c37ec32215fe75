/*
 * Draws a weather forecast card on a canvas: a current-conditions block near the top and day rows
 * below it, each with a colored rule, a day label and a temperature range. refreshWeatherText
 * pulls the values from the AppSettings2 source and AppUtils into string fields, and onDraw only
 * reads those cached fields, so new data shows only after a refresh followed by a redraw. The
 * theme callbacks store a new color, typeface or set of labels and call invalidate only while the
 * attached flag is set, which the window attach and detach callbacks keep up to date. All geometry
 * comes from the width and height passed to the constructor, not from the size the view is
 * measured at.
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

import app.util.PaintUtils;
import app.touch.TouchWidgetHandler;
import o5.ThemeListener;
import x7.AppSettings2;
import app.core.AppUtils;

public final class ForecastView extends RelativeLayout implements ThemeListener {

    public String colorCode;
    public Typeface typeface;

    public float touchX;
    public float touchY;

    public int width;
    public int height;
    public int halfWidth;
    public int halfHeight;
    public int unit;
    public int quarterHeight;
    public int quarterWidth;
    public int threeHalfHeight;
    public int fiveHalfHeight;
    public int padding;
    public int thirdWidth;
    public int halfUnit;
    public int twoUnits;
    public int threeUnits;
    public int fourUnits;
    public int fiveUnits;
    public Path path;
    public Paint paint;
    public TextPaint textPaint;
    public final AppSettings2 weatherSource;

    public static final int DEFAULT_VALUE = 0;
    public String condition = "";
    public String tempUnit = "";
    public String conditionLabel = "";
    public String currentTempText = "";
    public int currentTemp;
    public String dayLabelOne = "";
    public String dayLabelTwo = "";
    public String dayLabelThree = "";
    public String dayOneRange = "";
    public String dayTwoRange = "";
    public String dayThreeRange = "";
    /**
     * Setters check this flag, so a detached view only stores new values and the next draw after
     * attaching picks them up.
     */
    public boolean attached = false;

    /**
     * The geometry is set only when both sizes are non-zero; otherwise every geometry field stays 0.
     */
    public ForecastView(Context context, int width, int height, String colorCode,
                        Typeface typeface, AppSettings2 weatherSource) {
        super(context);
        this.colorCode = colorCode;
        this.typeface = typeface;
        this.weatherSource = weatherSource;

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // All drawing geometry is derived from the given cell size
        if (width != 0 && height != 0) {
            this.width = width;
            halfWidth = width / 2;
            thirdWidth = width / 3;
            quarterWidth = width / 4;
            this.height = height;
            halfHeight = height / 2;
            quarterHeight = height / 4;
            // These rows lie below the passed height: with height 100 they are 250 and 150, so the
            // day rows at height + twoUnits, threeHalfHeight + threeUnits, 2 * height + fourUnits
            // and fiveHalfHeight + fiveUnits (120, 180, 240, 300 at unit 10) are drawn past it.
            fiveHalfHeight = (height * 5) / 2;
            threeHalfHeight = (height * 3) / 2;
            // Base length for strokes, text sizes and offsets; with width 350 the integer division
            // gives unit 10, so halfUnit is 5, twoUnits 20 and fiveUnits 50.
            unit = width / 35;
            halfUnit = unit / 2;
            twoUnits = unit * 2;
            threeUnits = unit * 3;
            fourUnits = unit * 4;
            fiveUnits = unit * 5;
            // Integer division too: width 350 gives padding 11, the size of the diagonal step in
            // the header line.
            padding = width / 30;
        }

        // The touch handler gets the raw constructor sizes, even zero ones that left the geometry
        // unset.
        setOnTouchListener(new TouchWidgetHandler(this, context, width, height, 4));
    }

    @Override
    public final void setColorCode(String code) {
        colorCode = code;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void loadDayLabels() {
        // Offsets 1 to 3 feed the three labelled rows, the same calls refreshWeatherText makes, so
        // labels can change without reloading weather values.
        dayLabelOne = AppUtils.getDayLabel(1);
        dayLabelTwo = AppUtils.getDayLabel(2);
        dayLabelThree = AppUtils.getDayLabel(3);
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        // Strings are rebuilt before invalidate so the queued onDraw sees the new text.
        refreshWeatherText();
        if (attached) {
            invalidate();
        }
    }

    public final void refreshWeatherText() {
        AppSettings2 source = weatherSource;
        tempUnit = source.getTempUnit();
        condition = source.getCondition();
        // "Clear" and 7 are the fallbacks passed along with each key.
        conditionLabel = source.getString(R.string.pref_key__temp_condition, "Clear");
        currentTemp = source.getInt(R.string.pref_key__temp_current, 7);
        dayLabelOne = AppUtils.getDayLabel(1);
        dayLabelTwo = AppUtils.getDayLabel(2);
        dayLabelThree = AppUtils.getDayLabel(3);

        int dayOneLow = source.getDayOneLow();
        int dayOneHigh = source.getDayOneHigh();
        int dayTwoLow = source.getDayTwoLow();
        int dayTwoHigh = source.getDayTwoHigh();
        int dayThreeLow = source.getDayThreeLow();
        int dayThreeHigh = source.getDayThreeHigh();

        // The unit is matched against "C" ignoring case; then stored numbers are shown as they
        // are, so currentTemp 7 becomes "7°C" and a range reads "low - high°C". Any other unit,
        // empty included, passes each number through AppUtils.convertTemperature first.
        if ("C".equalsIgnoreCase(tempUnit)) {
            currentTempText = currentTemp + "°" + tempUnit;
            dayOneRange = dayOneLow + " - " + dayOneHigh + "°" + tempUnit;
            dayTwoRange = dayTwoLow + " - " + dayTwoHigh + "°" + tempUnit;
            dayThreeRange = dayThreeLow + " - " + dayThreeHigh + "°" + tempUnit;
        } else {
            currentTempText = AppUtils.convertTemperature(currentTemp) + "°" + tempUnit;
            dayOneRange = AppUtils.convertTemperature(dayOneLow) + " - " + AppUtils.convertTemperature(dayOneHigh) + "°" + tempUnit;
            dayTwoRange = AppUtils.convertTemperature(dayTwoLow) + " - " + AppUtils.convertTemperature(dayTwoHigh) + "°" + tempUnit;
            dayThreeRange = AppUtils.convertTemperature(dayThreeLow) + " - " + AppUtils.convertTemperature(dayThreeHigh) + "°" + tempUnit;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before the refresh task is posted, so the task's work can invalidate;
        // the no-argument Handler posts to the attaching thread's Looper, and the 350 ms delay
        // means the first load runs after this callback returns.
        attached = true;
        new Handler().postDelayed(new WidgetRefreshTask(this, 21), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared first, so from here on the setters only store values.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division: unit 10 gives a stroke width of 2, and any width below 140 gives 0,
        // which Android draws as a hairline.
        paint.setStrokeWidth(unit / 4);
        paint.setStyle(Paint.Style.STROKE);
        PaintUtils.applyColor(new StringBuilder("#"), colorCode, paint);

        // The header polyline starts near the right edge at quarterHeight, slopes to just below
        // the middle, steps down by padding, and ends halfUnit from the left edge at height -
        // threeUnits.
        path.reset();
        path.moveTo(width - unit, quarterHeight);
        path.lineTo(width - quarterWidth, height - halfHeight + unit);
        path.lineTo(width - thirdWidth - fourUnits, height - halfHeight + unit);
        path.lineTo(width - thirdWidth - fourUnits - padding, height - halfHeight + unit + padding);
        path.lineTo(thirdWidth + twoUnits, height - halfHeight + unit + padding);
        path.lineTo(quarterWidth, height - threeUnits);
        path.lineTo(halfUnit, height - threeUnits);
        canvas.drawPath(path, paint);

        PaintUtils.applyColor(new StringBuilder("#66"), colorCode, paint);
        paint.setStyle(Paint.Style.FILL);

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(fiveUnits / 2);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // A horizontal baseline at halfHeight; vOffset moves each string off it, negative upward:
        // at unit 10 conditionLabel sits 5 px above, condition 40 px above, and the current
        // temperature 50 px below at double text size.
        path.reset();
        path.moveTo(unit * 3 / 2, halfHeight);
        path.lineTo(width, halfHeight);

        canvas.drawTextOnPath(conditionLabel, path, 0, -halfUnit, textPaint);
        canvas.drawTextOnPath(condition, path, 0, -fourUnits, textPaint);
        textPaint.setTextSize(fiveUnits);
        canvas.drawTextOnPath(currentTempText, path, 0, fiveUnits, textPaint);

        PaintUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Each day row strokes a rule from halfWidth + twoUnits to width - 3.5 units, then draws
        // text centered along that rule's length: the label quarterHeight - unit below and the
        // range quarterHeight + threeUnits below.
        path.reset();
        path.moveTo(halfWidth + twoUnits, height + twoUnits);
        path.lineTo(width - threeUnits - halfUnit, height + twoUnits);

        canvas.drawPath(path, paint);

        // Half-size centered text stays set for all three labelled rows that follow.
        textPaint.setTextSize(fiveUnits / 2);
        textPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawTextOnPath(dayLabelOne, path, 0, quarterHeight - unit, textPaint);
        canvas.drawTextOnPath(dayOneRange, path, 0, quarterHeight + threeUnits, textPaint);

        PaintUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        path.moveTo(halfWidth + twoUnits, threeHalfHeight + threeUnits);
        path.lineTo(width - threeUnits - halfUnit, threeHalfHeight + threeUnits);

        canvas.drawPath(path, paint);

        // Same offsets as the first row, measured from this rule, so the rows keep equal text
        // spacing.
        canvas.drawTextOnPath(dayLabelTwo, path, 0, quarterHeight - unit, textPaint);
        canvas.drawTextOnPath(dayTwoRange, path, 0, quarterHeight + threeUnits, textPaint);

        PaintUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        path.moveTo(halfWidth + twoUnits, (height * 2) + fourUnits);
        path.lineTo(width - threeUnits - halfUnit, (height * 2) + fourUnits);

        canvas.drawPath(path, paint);

        canvas.drawTextOnPath(dayLabelThree, path, 0, quarterHeight - unit, textPaint);
        canvas.drawTextOnPath(dayThreeRange, path, 0, quarterHeight + threeUnits, textPaint);

        PaintUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        paint.setStyle(Paint.Style.STROKE);

        path.reset();
        // This fourth rule is stroked with no text drawn along it.
        path.moveTo(halfWidth + twoUnits, fiveHalfHeight + fiveUnits);
        path.lineTo(width - threeUnits - halfUnit, fiveHalfHeight + fiveUnits);

        canvas.drawPath(path, paint);

        // Filled dots of radius halfUnit sit on the left end of each of the four rules, at the
        // same start points used for the paths above.
        paint.setStyle(Paint.Style.FILL);
        PaintUtils.applyColor(new StringBuilder("#"), colorCode, paint);
        canvas.drawCircle(halfWidth + twoUnits, fiveHalfHeight + fiveUnits, halfUnit, paint);
        canvas.drawCircle(halfWidth + twoUnits, (height * 2) + fourUnits, halfUnit, paint);
        canvas.drawCircle(halfWidth + twoUnits, threeHalfHeight + threeUnits, halfUnit, paint);
        canvas.drawCircle(halfWidth + twoUnits, height + twoUnits, halfUnit, paint);
    }
}
