package app.ui.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lw.innovativelauncher.Launcher;

/**
 * The drawer's search bar: a search box and, right of it, three square buttons drawn as rounded
 * boxes. Closed, they are grid, list and refresh (the current list type filled); open, the last
 * two are clear and close, and searchField (added by TouchDispatcher) fills the box.
 */
public final class SearchBarView extends FrameLayout {
    public float downX, downY;
    public final Context hostContext;
    public final SearchBarListener listener;
    public String listType;
    public EditText searchField;
    public boolean searchOpen;
    public final RectF searchBoxRect = new RectF(), gridButtonRect = new RectF(), listButtonRect = new RectF(),
            refreshButtonRect = new RectF(), clearButtonRect = new RectF(), closeButtonRect = new RectF();
    public int color = Color.parseColor("#" + Launcher.instance.getThemeColor());
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public SearchBarView(Context context, SearchBarListener listener) {
        super(context);
        hostContext = context;
        this.listener = listener;
        listType = Launcher.instance.getAppListType();
        setWillNotDraw(false);
        paint.setStrokeWidth(3);
        textPaint.setTypeface(Launcher.instance.getAppTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int pad = h / 8;
        slot(refreshButtonRect, 0, w, h, pad);
        slot(listButtonRect, 1, w, h, pad);
        slot(gridButtonRect, 2, w, h, pad);
        closeButtonRect.set(refreshButtonRect);
        clearButtonRect.set(listButtonRect);
        searchBoxRect.set(pad, pad, gridButtonRect.left - pad, h - pad);
    }

    /** The index-th square button counted from the right edge. */
    private static void slot(RectF rect, int index, int w, int h, int pad) {
        float right = w - pad - index * (h - pad);
        rect.set(right - (h - 2 * pad), pad, right, h - pad);
    }

    /** The search field is laid out inside the search box and written in the theme colour. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = new LayoutParams((int) searchBoxRect.width(), (int) searchBoxRect.height());
        params.leftMargin = (int) searchBoxRect.left;
        params.topMargin = (int) searchBoxRect.top;
        return params;
    }

    @Override
    public void onViewAdded(View child) {
        ((TextView) child).setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        color = Color.parseColor("#" + Launcher.instance.getThemeColor());
        drawBox(canvas, searchBoxRect, searchOpen ? "" : "Search", false);
        if (searchOpen) {
            drawBox(canvas, clearButtonRect, "Clear", false);
            drawBox(canvas, closeButtonRect, "Close", false);
        } else {
            drawBox(canvas, gridButtonRect, "Grid", "GRID_TYPE".equals(listType));
            drawBox(canvas, listButtonRect, "List", "LIST_TYPE".equals(listType));
            drawBox(canvas, refreshButtonRect, "Refresh", false);
        }
    }

    /** A rounded box, outlined or filled, with the word centred and shrunk to fit. */
    private void drawBox(Canvas canvas, RectF rect, String word, boolean filled) {
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawRoundRect(rect, rect.height() / 4, rect.height() / 4, paint);
        textPaint.setColor(filled ? Color.BLACK : color);
        textPaint.setTextSize(rect.height() / 3);
        textPaint.setTextSize(Math.min(textPaint.getTextSize(), textPaint.getTextSize() * rect.width() * 0.85f / textPaint.measureText(word)));
        canvas.drawText(word, rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /** Removes the search field, hides the soft input and tells the listener the search closed. */
    public void closeSearch() {
        ((InputMethodManager) hostContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
        removeView(searchField);
        searchField = null;
        searchOpen = false;
        listener.onSearchClosed();
        invalidate();
    }
}
