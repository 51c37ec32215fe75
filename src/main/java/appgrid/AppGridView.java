package appgrid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.lw.innovativelauncher.Launcher;

import java.util.ArrayList;
import java.util.List;

import app.draw.OutlineView;
import model.AppEntry;

/**
 * Draws apps as cells, columns to a row, each an icon over its label in the theme colour. The
 * view is as tall as its rows; TouchDispatcher (type 2) finds the cell under the down point. Each
 * grid cell has the launcher's rounded outline.
 */
public class AppGridView extends OutlineView {
    public float downX, downY;
    public boolean longPressed;
    public List apps = new ArrayList();
    public Object listener;
    public final int columns;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AppGridView(Context context, Object listener) {
        this(context, listener, 4);
    }

    public AppGridView(Context context, Object listener, int columns) {
        super((Launcher) context);
        this.listener = listener;
        this.columns = columns;
        paint.setTypeface(Launcher.instance.getAppTypeface());
    }

    public void setApps(List apps) {
        this.apps = apps;
        requestLayout();
        invalidate();
    }

    /** Height of a cell when the view is width wide: grid cells are square. */
    public int cellHeight(int width) {
        return width / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (apps.size() + columns - 1) / columns * cellHeight(width));
    }

    /** Index of the cell under (downX, downY), or -1 when the point is outside every cell. */
    public static int touchedPosition(AppGridView view) {
        int column = (int) (view.downX / (view.getWidth() / view.columns));
        if (view.downX < 0 || view.downY < 0 || column >= view.columns || view.downY >= view.getHeight()) {
            return -1;
        }
        return (int) (view.downY / view.cellHeight(view.getWidth())) * view.columns + column;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cellWidth = getWidth() / columns;
        int cellHeight = cellHeight(getWidth());
        paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
        for (int i = 0; i < apps.size(); i++) {
            drawCell(canvas, (AppEntry) apps.get(i), i % columns * cellWidth, i / columns * cellHeight, cellWidth, cellHeight);
        }
    }

    /** A grid cell: the icon, three fifths of the cell width, centred, and the label below it. */
    public void drawCell(Canvas canvas, AppEntry app, int left, int top, int width, int height) {
        int iconSize = width * 3 / 5;
        drawOutline(canvas, outlinePaint, new RectF(left, top, left + width, top + height));
        paint.setTextSize(width / 7f);
        paint.setTextAlign(Paint.Align.CENTER);
        drawApp(canvas, app, paint, left + (width - iconSize) / 2, top + width / 10, iconSize,
                left + width / 2f, top + width / 10 + iconSize + paint.getTextSize() * 1.2f, width);
    }

    /** Draws the app's icon in the given square and its label, cut to textWidth, at (textX, textY). */
    public static void drawApp(Canvas canvas, AppEntry app, TextPaint paint, int iconLeft, int iconTop, int iconSize,
                               float textX, float textY, float textWidth) {
        app.icon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
        app.icon.draw(canvas);
        canvas.drawText(TextUtils.ellipsize(app.label, paint, textWidth, TextUtils.TruncateAt.END).toString(),
                textX, textY, paint);
    }
}
