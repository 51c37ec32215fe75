package app.ui.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.core.IconConfig;
import model.AppEntry;

/**
 * A home-screen app icon, config.width by config.height: the icon square (iconSize, iconPercent of
 * the width) at (horizontalGap / 2, iconTop), filled by the icon shape added as a child, and the
 * label drawn below it. TouchDispatcher (type 0) launches the app through listener when a tap
 * falls on that square.
 */
public final class AppIconView extends RelativeLayout {
    public final AppEntry app;
    public final IconConfig config;
    public float downX, downY;
    public int horizontalGap, iconSize, iconTop;
    public Object listener;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public AppIconView(Context context, AppEntry app, IconConfig config) {
        super(context);
        this.app = app;
        this.config = config;
        setWillNotDraw(false);
        iconSize = config.size;
        horizontalGap = config.width - iconSize;
        // The label takes titleSizePercent of the height left under the icon; icon and label are
        // centred vertically together.
        paint.setTextSize((config.height - iconSize) * config.titleSizePercent / 100f);
        iconTop = (int) (config.height - iconSize - paint.getTextSize() * 1.25f) / 2;
        paint.setColor(Color.parseColor("#" + config.textColor));
        paint.setTypeface(config.typeface);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Takes the theme colour (bare hex digits) for the label and the icon shape. */
    public final void setColorHex(String hex) {
        config.color = config.textColor = hex;
        paint.setColor(Color.parseColor("#" + hex));
        getChildAt(0).invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(TextUtils.ellipsize(app.label, paint, getWidth(), TextUtils.TruncateAt.END).toString(),
                getWidth() / 2f, iconTop + iconSize + paint.getTextSize(), paint);
    }
}
