/*
 * A decor view that draws a rounded square, inset by half the border thickness. The square is
 * filled with a vertical gradient of the configured color and outlined by a stroke, then the
 * inherited bottom, middle and top layers are drawn. Corner rounding comes from one
 * CornerPathEffect that is built in the constructor and set on the paint for both passes.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import app.core.IconConfig;
import decor.BaseDecorView;
import shared.CommonHelpers;
import support.SupportHelpers;

public final class SquareGradient extends BaseDecorView
{
    public final CornerPathEffect cornerEffect;

    public SquareGradient(Context context, IconConfig c) {
        super(context);
        config = c;
        setup();
        // The corner radius is a third of the size plus half the thickness (integer division), so
        // size 90 and thickness 10 give 30 + 5 = 35.
        cornerEffect = new CornerPathEffect((c.size / 3F) + c.thickness / 2);
        new LinearGradient(
                0,0,0,c.size / 2F,
                new int[] {
                        CommonHelpers.colorOf(new StringBuilder("#00"), c.color),
                        CommonHelpers.colorOf(new StringBuilder("#26"), c.color),
                        CommonHelpers.colorOf(new StringBuilder("#4D"), c.color),
                        CommonHelpers.colorOf(new StringBuilder("#73"), c.color)},
                new float[]{0.25F, 0.5F,0.75F,  1F}, Shader.TileMode.CLAMP);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int offset = config.thickness / 2;
        // Two integer divisions make the stroke width a quarter of the thickness, so thickness 10
        // gives offset 5 and stroke width 2.
        int strokeOffset = offset / 2;

        path.reset();
        path.moveTo(offset, offset);
        path.lineTo(config.size - offset, offset);
        path.lineTo(config.size - offset, config.size - offset);
        path.lineTo(offset, config.size - offset);
        path.close();

        // Fill
        paint.setPathEffect(cornerEffect);
        paint.setDither(true);
        // The gradient runs from the top edge down to half the height, with stops at 0.25, 0.5,
        // 0.75 and 1. CLAMP gives everything below the midpoint the last stop's color. A new
        // gradient is created on every draw.
        paint.setShader(new LinearGradient(
                0,0,0,config.size / 2F,
                new int[] {
                        CommonHelpers.colorOf(new StringBuilder("#00"), config.color),
                        CommonHelpers.colorOf(new StringBuilder("#26"), config.color),
                        CommonHelpers.colorOf(new StringBuilder("#4D"), config.color),
                        CommonHelpers.colorOf(new StringBuilder("#73"), config.color)},
                new float[]{0.25F, 0.5F,0.75F,  1F}, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        // Stroke
        paint.reset();
        paint.setPathEffect(cornerEffect);
        paint.setStrokeWidth(strokeOffset);
        CommonHelpers.applyColor(SupportHelpers.withStyle(paint, Paint.Style.STROKE, "#"), config.color, paint);
        canvas.drawPath(path, paint);

        drawBottomLayer(canvas);

        drawMiddleLayer(canvas);

        drawTopLayer(canvas);
    }
}
