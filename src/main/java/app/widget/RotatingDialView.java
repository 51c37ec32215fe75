/*
 * Draws a decorative dial and can spin the whole view. The dial has concentric arcs, two marker
 * dots, a dashed color ring and a small center triangle. All sizes are fixed in the constructor
 * from dotRadius = width/30. onDraw reuses one paint, one bounds rectangle and the arcRadius
 * field, changing them step by step, so the order of steps decides what each draw gets.
 * setColorHex changes only the parts drawn in colorHex, and redraws only while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.refresh.Refreshable;
import app.touch.TouchWidgetHandler;
import app.text.TextTarget;

public final class RotatingDialView extends RelativeLayout implements TextTarget, Refreshable {

    public static final int DEFAULT_STATE = 0;

    public float touchX;
    public double angle;
    public String colorHex;
    public float pointX, pointY;
    public final int dotRadius, dashWidth, strokeWidth, gap, centerX, centerY, radius;
    public int arcRadius;
    public final RectF bounds;
    public final Path trianglePath;
    public final Paint paint;
    public final DashPathEffect dashEffect;
    public final RotateAnimation spinAnimation;
    public boolean attached = false;
    public boolean spinning;

    public RotatingDialView(Context context, String colorHex, int width, int height, boolean spinning) {
        super(context);

        this.spinning = spinning;
        // The pivot is given in absolute pixels as (width/2, width/2). With a linear interpolator
        // and infinite repeats, the view turns once every 30 seconds at constant speed.
        spinAnimation = new RotateAnimation(0f, 360f, width / 2, width / 2);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(30000);

        this.colorHex = colorHex;
        // For a 300 by 400 view: dotRadius 10, dashWidth 5, strokeWidth 2, gap 1 and center (150,
        // 200). radius is 140, the smaller half minus dotRadius, so the outer dots stay inside the
        // view.
        dotRadius = width / 30;
        dashWidth = dotRadius / 2;
        strokeWidth = dotRadius / 5;
        gap = dotRadius / 10;
        centerX = width / 2;
        centerY = height / 2;
        radius = width < height ? centerX - dotRadius : centerY - dotRadius;

        bounds = new RectF();
        trianglePath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Dashes are 2 pixels on and 2 off, with a phase of 2.
        dashEffect = new DashPathEffect(new float[]{2f, 2f}, 2f);

        setOnTouchListener(new TouchWidgetHandler(this, context, width, height, 2));
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void setColorHex(String hex) {
        this.colorHex = hex;
        if (attached) invalidate();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The spin is started on each attach when spinning is set and cleared otherwise, so a
        // change to spinning takes effect at the next attach.
        if (spinning) {
            if (spinAnimation != null) startAnimation(spinAnimation);
        } else {
            clearAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        arcRadius = radius - dotRadius;

        // --- Background arc with notch gap ---
        paint.setColor(Color.parseColor("#D3D3D3"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Angles are in degrees, clockwise from the positive x axis. The first two arcs leave a
        // gap of 2 * strokeWidth degrees around 270, the top, which with strokeWidth 2 spans 268
        // to 272. The third arc runs from 297 + dashWidth + gap (303 here) to 360, over part of
        // the second.
        canvas.drawArc(bounds, 0f, 270 - strokeWidth, false, paint);
        canvas.drawArc(bounds, 270 + strokeWidth, 90f, false, paint);
        int thirdArcStart = 297 + dashWidth + gap;
        canvas.drawArc(bounds, thirdArcStart, 360 - thirdArcStart, false, paint);

        // --- Large filled dot (left) ---
        angle = Math.PI;
        // An angle of PI puts this dot at the arc's left end, (centerX - arcRadius, centerY),
        // which is (20, 200) with the sample sizes.
        pointX = (float) (Math.cos(angle) * arcRadius + centerX);
        pointY = (float) (Math.sin(angle) * arcRadius + centerY);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(pointX, pointY, dotRadius, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(pointX, pointY, dotRadius, paint);

        // --- Large filled dot (lower left) ---
        angle = 2.5307274153917776;
        // A positive sine places the point below the center because canvas y grows downward.
        pointX = (float) (Math.cos(angle) * arcRadius + centerX);
        pointY = (float) (Math.sin(angle) * arcRadius + centerY);
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(pointX, pointY, dotRadius, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(pointX, pointY, dotRadius, paint);

        // --- Small white dot inside the second dot ---
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // pointX and pointY still hold the second dot's position, so this white mark must stay
        // after that dot's block.
        canvas.drawCircle(pointX, pointY, strokeWidth, paint);

        // --- Inner rings ---
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotRadius + dashWidth);
        arcRadius = radius - dotRadius * 9;

        // Outer pair of white arcs
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // arcRadius is now radius - 9 * dotRadius, which is 50 here. The two arcs are the same
        // 100-degree sweep set 180 degrees apart, -35 to 65 and 145 to 245.
        canvas.drawArc(bounds, -35f, 100f, false, paint);
        canvas.drawArc(bounds, 145f, 100f, false, paint);

        // Inner pair of white arcs
        arcRadius = radius - dotRadius * 9 - dashWidth;
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 35f, 135f, false, paint);
        canvas.drawArc(bounds, 215f, 135f, false, paint);

        // Solid and dashed color ring
        arcRadius = radius - dotRadius * 10 - dashWidth;
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        // The dashed pass goes over the solid circle with the same bounds and a thicker dashWidth
        // stroke.
        paint.setPathEffect(dashEffect);
        paint.setStrokeWidth(dashWidth);
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        // --- Reset paint for dial detail arcs ---
        paint.reset();
        paint.setAntiAlias(true);

        arcRadius = radius - dotRadius * 10;
        paint.setColor(Color.parseColor("#D3d3d3"));
        paint.setStrokeWidth(dashWidth);
        paint.setStyle(Paint.Style.STROKE);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, -25f, 75f, false, paint);
        canvas.drawArc(bounds, 155f, 75f, false, paint);

        arcRadius = radius - dotRadius * 9 - dashWidth - gap;
        paint.setColor(Color.parseColor("#D3d3d3"));
        paint.setStrokeWidth(dashWidth);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0f, 25f, false, paint);
        canvas.drawArc(bounds, 180f, 25f, false, paint);

        // --- White ring and small triangle at the center ---
        arcRadius = radius - dotRadius * 12;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        bounds.set(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(bounds, 0f, 360f, false, paint);

        // The points lie on a circle of radius dotRadius at 0, 2*PI/3 and 4*PI/3 radians, and the
        // path returns to the first. This outlines an equilateral triangle inside the ring of
        // radius radius - 12 * dotRadius, which is 20 here.
        trianglePath.reset();
        angle = 0.0d;
        pointX = (float) (Math.cos(angle) * dotRadius + centerX);
        pointY = (float) (Math.sin(angle) * dotRadius + centerY);
        trianglePath.moveTo(pointX, pointY);

        angle = 2.0943951023931953;
        pointX = (float) (Math.cos(angle) * dotRadius + centerX);
        pointY = (float) (Math.sin(angle) * dotRadius + centerY);
        trianglePath.lineTo(pointX, pointY);

        angle = 4.1887902047863905;
        pointX = (float) (Math.cos(angle) * dotRadius + centerX);
        pointY = (float) (Math.sin(angle) * dotRadius + centerY);
        trianglePath.lineTo(pointX, pointY);

        angle = 0.0d;
        pointX = (float) (Math.cos(angle) * dotRadius + centerX);
        pointY = (float) (Math.sin(angle) * dotRadius + centerY);
        trianglePath.lineTo(pointX, pointY);

        canvas.drawPath(trianglePath, paint);
    }
}
