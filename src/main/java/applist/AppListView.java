package applist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import appgrid.AppGridView;
import model.AppEntry;

/** The apps as one row each: the icon at the left and the label beside it (TouchDispatcher type 3). */
public final class AppListView extends AppGridView {

    public AppListView(Context context, Object listener) {
        super(context, listener, 1);
    }

    @Override
    public int cellHeight(int width) {
        return width / 7;
    }

    @Override
    public void drawCell(Canvas canvas, AppEntry app, int left, int top, int width, int height) {
        int iconSize = height * 7 / 10;
        int gap = (height - iconSize) / 2;
        paint.setTextSize(height / 4f);
        paint.setTextAlign(Paint.Align.LEFT);
        drawApp(canvas, app, paint, left + gap, top + gap, iconSize, left + height + gap,
                top + height / 2f - (paint.descent() + paint.ascent()) / 2, width - height - 2 * gap);
    }
}
