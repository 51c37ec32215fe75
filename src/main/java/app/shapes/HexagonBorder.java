/*
 * A decor view that draws a six-sided polygon centered in the icon, filled first and then stroked
 * with the same path, before the inherited bottom, middle and top layers. The polygon builder is
 * kept in a field and rebuilt on every draw, and its path is reused for both passes.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.core.IconConfig;
import app.util.DrawHelpers;
import decor.BaseDecorView;
import geometry.PolygonPathBuilder;
import shared.CommonHelpers;

public final class HexagonBorder extends BaseDecorView
{
    public final int centerX, centerY, radius;
    public final PolygonPathBuilder polygonBuilder;

    public HexagonBorder(Context context, IconConfig c) {
        super(context);
        config = c;
        setup();
        centerX = c.size / 2;
        centerY = centerX;
        // The field holds size minus inset, but the polygon is built with half of it, so size 100
        // and inset 10 give a polygon radius of 45.
        radius = c.size - inset;
        polygonBuilder = new PolygonPathBuilder();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division gives a sixth of the thickness, so a thickness below 6 yields 0, which
        // Android draws as a hairline stroke.
        int strokeOffset = config.thickness / 6;

        // Fill
        polygonBuilder.build(centerX, centerY, radius / 2F, 6);
        CommonHelpers.applyColor(new StringBuilder("#26"), config.color, paint);
        paint.setStyle(Paint.Style.FILL);
        Path hexagon = polygonBuilder.path;
        CommonHelpers.applyColor(DrawHelpers.drawPath(canvas, hexagon, paint, "#"), config.color, paint);

        // Stroke
        paint.setStrokeWidth(strokeOffset);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(hexagon, paint);

        drawBottomLayer(canvas);

        drawMiddleLayer(canvas);

        drawTopLayer(canvas);
    }
}
