/*
 * Paints a fixed clock-like dial from concentric arcs, short tick segments and small marker
 * circles. Nothing in onDraw reads the current time, and every angle is a constant. The
 * constructor derives all sizes from one unit equal to a thirtieth of the width, and onDraw places
 * each ring a whole number of units inward from outerRadius. onDraw reuses one Paint, one RectF
 * and the radius, angle, handX and handY fields as scratch state, so each block must set its own
 * color, style and stroke width before it draws. setColorHex swaps the accent color and repaints
 * only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.text.TextTarget;

public final class AnalogClockView extends RelativeLayout implements TextTarget {
    /**
     * Tracks whether the view is in a window. setColorHex skips invalidate() while this is false,
     * and the first onDraw after attaching reads the stored color anyway.
     */
    public boolean attached = false;
    public final int unit;
    public final int halfUnit;
    public final int thirdUnit;
    public final int fifthUnit;
    public final int twoUnits;
    public final int threeUnits;
    public final int fourUnits;
    public final int fiveUnits;
    public final int sixUnits;
    public final int sevenUnits;
    public final int centerX;
    public final int centerY;
    public final int outerRadius;
    public final Paint paint;
    public final RectF arcBounds;
    public int radius;
    public double angle;
    public float handX;
    public float handY;
    /**
     * Accent color as hex digits without the leading '#'. onDraw prefixes '#' and, for the
     * translucent ticks, '#4D', so it must be exactly six hex digits for both forms to pass
     * Color.parseColor.
     */
    public String colorHex;

    public AnalogClockView(int width, int height, Context context,
                           String colorHex) {
        super(context);
        this.colorHex = colorHex;

        // Integer division: a 300 px wide view gives unit 10, halfUnit 5, thirdUnit 3 and
        // fifthUnit 2. Below 30 px, unit becomes 0 and every derived size, stroke and radius
        // offset collapses to 0.
        unit = width / 30;
        halfUnit = unit / 2;
        thirdUnit = unit / 3;
        fifthUnit = unit / 5;
        twoUnits = unit * 2;
        threeUnits = unit * 3;
        fourUnits = unit * 4;
        fiveUnits = unit * 5;
        sixUnits = unit * 6;
        sevenUnits = unit * 7;
        centerX = width / 2;
        centerY = height / 2;
        // The dial fits the shorter side. For a 300x400 view, centerX is 150 and centerY is 200,
        // so outerRadius is 150 - 10 = 140. A square view takes the else branch, where centerY
        // equals centerX.
        if (width < height) {
            outerRadius = centerX - unit;
        } else {
            outerRadius = centerY - unit;
        }

        // Allocated once, together with arcBounds, so that each onDraw reuses them instead of
        // creating objects.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
    }

    @Override
    public final void setTypeface(Typeface val) {
    }

    @Override
    public final void setColorHex(String val) {
        // Only stores the value and requests a redraw. The next onDraw parses it, so an invalid
        // hex string throws IllegalArgumentException there, not here.
        colorHex = val;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
    }



    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // radius is a scratch value. Each block sets it and then refreshes arcBounds from it
        // before drawing, so arcBounds must be set again after every radius change. With
        // outerRadius 140 and thirdUnit 3, this outer ring sits at radius 137.
        radius = outerRadius - thirdUnit;

        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(fifthUnit);
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        // Android measures arc angles in degrees clockwise from the 3 o'clock direction. These
        // three 100-degree sweeps start 120 degrees apart (40, 160 and 280), leaving three
        // 20-degree gaps.
        canvas.drawArc(arcBounds, 40, 100, false, paint);
        canvas.drawArc(arcBounds, 160, 100, false, paint);
        canvas.drawArc(arcBounds, 280, 100, false, paint);

        radius = outerRadius - unit;

        paint.setColor(Color.parseColor("#D3D3D3"));
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        angle = Math.PI;
        // Point on the circle of the current radius at an angle in radians. cos and sin of PI are
        // -1 and 0, so with center (150, 200) and radius 130 this gives (20, 200), straight left
        // of center.
        handX = (float) (centerX + (radius * Math.cos(angle)));
        handY = (float) (centerY + (radius * Math.sin(angle)));
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        angle = 2.5307274153917776;
        handX = (float) (centerX + (radius * Math.cos(angle)));
        handY = (float) (centerY + (radius * Math.sin(angle)));
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));

        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke is centered on the circle, so this 4-unit band at radius outerRadius - 3.5
        // units spans outerRadius - 5.5 to outerRadius - 1.5 units. For unit 10 and outerRadius
        // 140 that is radius 105, with a band from 85 to 125.
        radius = outerRadius - threeUnits - halfUnit;
        // '#4D' puts an alpha byte in front of the six-digit accent, giving the #AARRGGBB form
        // that parseColor accepts, so these ticks are a translucent version of the accent.
        paint.setColor(Color.parseColor("#4D" + colorHex));
        paint.setStrokeWidth(fourUnits);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        // Tick segments are 5 degrees long and start every 7 degrees, so each neighbouring pair
        // leaves a 2-degree gap. These four cover 77 to 103 degrees.
        canvas.drawArc(arcBounds, 77, 5, false, paint);
        canvas.drawArc(arcBounds, 84, 5, false, paint);
        canvas.drawArc(arcBounds, 91, 5, false, paint);
        canvas.drawArc(arcBounds, 98, 5, false, paint);
        // For the example sizes this is 140 - 30 - 20 = 90, and the 3-unit stroke spans 75 to 105.
        radius = outerRadius - threeUnits - twoUnits;
        paint.setColor(Color.parseColor("#4D" + colorHex));
        paint.setStrokeWidth(threeUnits);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        // Seven ticks run from 270 to 317 degrees. The first six use the translucent accent; the
        // seventh, at 312, is drawn after the color switches to grey.
        canvas.drawArc(arcBounds, 270, 5, false, paint);
        canvas.drawArc(arcBounds, 277, 5, false, paint);
        canvas.drawArc(arcBounds, 284, 5, false, paint);
        canvas.drawArc(arcBounds, 291, 5, false, paint);
        canvas.drawArc(arcBounds, 298, 5, false, paint);
        canvas.drawArc(arcBounds, 305, 5, false, paint);
        paint.setColor(Color.parseColor("#D3d3d3"));
        canvas.drawArc(arcBounds, 312, 5, false, paint);
        paint.setStrokeWidth(unit);
        paint.setColor(Color.parseColor("#D3d3d3"));
        // This arc sweeps past 360: starting at 319 for 115 degrees ends at 434, which is 74
        // degrees. The thin grey arc therefore crosses the 0-degree mark and stops just before the
        // ticks at 77.
        canvas.drawArc(arcBounds, 319, 115, false, paint);
        // One unit outside the previous ring (100 for the example sizes). The marker circles
        // further down are placed on this same radius.
        radius = outerRadius - threeUnits - twoUnits + unit;
        paint.setStrokeWidth(fifthUnit);
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        // Two grey hairline arcs, from 319 to 64 and from 110 to 265 degrees, which leave gaps
        // between 64 and 110 and between 265 and 319.
        canvas.drawArc(arcBounds, 319, 105, false, paint);
        canvas.drawArc(arcBounds, 110, 155, false, paint);
        radius = outerRadius - threeUnits;
        // unit * 3 is an int, but dividing by 2f makes the result a float. For unit 7 the stroke
        // is 10.5 px instead of being truncated to 10.
        paint.setStrokeWidth(unit * 3 / 2f);
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        // Five grey ticks from 22 to 55 degrees at radius outerRadius - 3 units, using the same
        // 5-degree length and 7-degree step as the other tick rows.
        canvas.drawArc(arcBounds, 22, 5, false, paint);
        canvas.drawArc(arcBounds, 29, 5, false, paint);
        canvas.drawArc(arcBounds, 36, 5, false, paint);
        canvas.drawArc(arcBounds, 43, 5, false, paint);
        canvas.drawArc(arcBounds, 50, 5, false, paint);
        // Full-opacity accent ticks with a 5-unit stroke. For the example this spans 65 to 115 px,
        // in two groups of three covering 225 to 244 and 124 to 143 degrees.
        radius = outerRadius - threeUnits - twoUnits;
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(fiveUnits);
        paint.setStyle(Paint.Style.STROKE);
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        canvas.drawArc(arcBounds, 225, 5, false, paint);
        canvas.drawArc(arcBounds, 232, 5, false, paint);
        canvas.drawArc(arcBounds, 239, 5, false, paint);
        canvas.drawArc(arcBounds, 124, 5, false, paint);
        canvas.drawArc(arcBounds, 131, 5, false, paint);
        canvas.drawArc(arcBounds, 138, 5, false, paint);
        // Smaller ticks on the radius of the center ring (80 for the example), with a 2-unit
        // stroke, again in two groups of three covering 204 to 227 and 145 to 168 degrees.
        radius = outerRadius - sixUnits;
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        paint.setStrokeWidth(twoUnits);
        canvas.drawArc(arcBounds, 204, 5, false, paint);
        canvas.drawArc(arcBounds, 211, 5, false, paint);
        canvas.drawArc(arcBounds, 218, 5, false, paint);
        canvas.drawArc(arcBounds, 145, 5, false, paint);
        canvas.drawArc(arcBounds, 152, 5, false, paint);
        canvas.drawArc(arcBounds, 159, 5, false, paint);
        angle = 1.9198621771937625;
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        // Each marker center is the point at the given angle in radians on the outerRadius - 4
        // units ring: centerX + r*cos(angle) and centerY + r*sin(angle). Because screen y grows
        // downward, increasing angles run clockwise, matching drawArc.
        handX = (float) (centerX + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.cos(angle)));
        handY = (float) (centerY + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.sin(angle)));
        // A filled black dot, then a white outline of the same radius. The fill must be drawn
        // first, or it would cover the outline.
        canvas.drawCircle(handX, handY, halfUnit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(handX, handY, halfUnit, paint);
        angle = 1.3962634015954636;
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        handX = (float) (centerX + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.cos(angle)));
        handY = (float) (centerY + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.sin(angle)));
        // A larger white dot, one unit in radius, with no outline.
        canvas.drawCircle(handX, handY, unit, paint);
        angle = 0.4886921905584123;
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        handX = (float) (centerX + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.cos(angle)));
        handY = (float) (centerY + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.sin(angle)));
        // Ring-with-center marker: a white half-unit outline, then a filled dot of fifthUnit
        // radius inside it, both drawn with the same white paint.
        canvas.drawCircle(handX, handY, halfUnit, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(handX, handY, fifthUnit, paint);
        angle = 0.3141592653589793;
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        handX = (float) (centerX + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.cos(angle)));
        handY = (float) (centerY + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.sin(angle)));
        canvas.drawCircle(handX, handY, halfUnit, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(handX, handY, fifthUnit, paint);
        angle = 4.625122517784973;
        paint.setStrokeWidth(fifthUnit);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        handX = (float) (centerX + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.cos(angle)));
        handY = (float) (centerY + (
                (outerRadius - threeUnits - twoUnits + unit) *
                        Math.sin(angle)));
        // Same black-with-white-outline pattern as the first marker, but with a radius of one
        // unit.
        canvas.drawCircle(handX, handY, unit, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(handX, handY, unit, paint);

//     Center
        paint.setStyle(Paint.Style.STROKE);
        // A hairline accent circle at outerRadius - 6 units, the same radius as the small ticks
        // above, drawn as one full 360-degree arc.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        radius = outerRadius - sixUnits;
        paint.setStrokeWidth(fifthUnit);
        arcBounds.set(centerX - radius
                , centerY - radius,
                centerX + radius,
                centerY + radius);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        // For the example sizes this is 140 - 70 - 5 = 65, drawn with a one-unit stroke.
        radius = outerRadius - sevenUnits - halfUnit;
        paint.setStrokeWidth(unit);
        arcBounds.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#" + colorHex));
        // A solid accent disc with a radius of 2.5 units (25 px for unit 10), drawn last so that
        // it sits above every ring.
        canvas.drawCircle(centerX, centerY, halfUnit + twoUnits, paint);
    }
}
