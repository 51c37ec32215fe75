package decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.core.IconConfig;

/**
 * Base of the icon shapes: a square view of config.size. A shape draws its background in onDraw,
 * then the three layers: the icon, its title, and the overlay.
 */
public abstract class BaseDecorView extends View {
    public IconConfig config;
    public int inset;
    public Paint paint;
    public Path path;
    public Drawable icon;
    public String title;

    public BaseDecorView(Context context) {
        super(context);
    }

    /**
     * Called once config is set: makes the paint and the path; the inset is a tenth of the size.
     */
    public void setup() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        inset = config.size / 10;
    }

    /**
     * The icon, centred, at iconPercent % of the size (60 % when unset).
     */
    public void drawBottomLayer(Canvas canvas) {
        if (icon == null) {
            return;
        }
        int percent = config.iconPercent != 0 ? config.iconPercent : 60;
        int side = config.size * percent / 100;
        int start = (config.size - side) / 2;
        icon.setBounds(start, start, start + side, start + side);
        icon.draw(canvas);
    }

    /**
     * The title as text, centred near the bottom, when showTitleAsText is set.
     */
    public void drawMiddleLayer(Canvas canvas) {
        if (!config.showTitleAsText || title == null) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#" + config.textColor));
        paint.setTypeface(config.typeface);
        paint.setTextSize(config.size * config.titleSizePercent / 100F);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, config.size / 2F, config.size - inset, paint);
    }

    /**
     * A square of overlayColor at overlayAlpha over the whole shape.
     */
    public void drawTopLayer(Canvas canvas) {
        if (config.overlayColor == null) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#" + config.overlayColor));
        paint.setAlpha(config.overlayAlpha);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, config.size, config.size, paint);
    }
}
