/*
 * A decor view that draws a filled circle centered in a square of config.size, then the bottom,
 * middle and top layers in that order. The radius is 90% of half the size, so size 100 gives
 * center 50 and radius 45.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.core.IconConfig;
import decor.BaseDecorView;
import shared.CommonHelpers;
import support.SupportHelpers;

public final class CircleHighlight extends BaseDecorView
{
    public final int centerX, centerY;

    public CircleHighlight(Context context, IconConfig c) {
        super(context);
        config = c;
        setup();
        centerX = c.size / 2;
        centerY = centerX;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Fill
        CommonHelpers.applyColor(SupportHelpers.withStyle(paint, Paint.Style.FILL, "#33"), config.color, paint);
        canvas.drawCircle(centerX, centerY, (centerX * 90) / 100F, paint);

        drawBottomLayer(canvas);

        drawMiddleLayer(canvas);

        drawTopLayer(canvas);
    }
}
