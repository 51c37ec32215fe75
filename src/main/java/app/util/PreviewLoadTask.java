package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.cache.PreviewCache;
import app.coroutines.MainDispatcherLoader;
import app.keyboard.KeyboardAdapter;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Draws a missing keyboard preview on a background thread, caches it, and has the adapter rebind
 * on the main thread. The picture is the key rows of a keyboard, shaded by the keyboard number.
 */
public final class PreviewLoadTask {
    private static final int[] KEYS_PER_ROW = {10, 9, 7, 1};

    public final KeyboardAdapter adapter;
    public final int width, height;

    public PreviewLoadTask(KeyboardAdapter adapter, int width, int height, Context context, Activity activity, String packageName, int mode) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
    }

    /** key is "<n>_keyboard". */
    public void execute(final String key) {
        new Thread(() -> {
            PreviewCache.getInstance().put(key, draw(Integer.parseInt(key.substring(0, key.indexOf('_')))));
            MainDispatcherLoader.mainDispatcher.dispatch(EmptyCoroutineContext.INSTANCE, adapter::notifyDataSetChanged);
        }).start();
    }

    private Bitmap draw(int number) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Keyboard 1 is the darkest; each next number is a lighter grey.
        int shade = 30 + (number - 1) * 45 % 180;
        canvas.drawColor(Color.rgb(shade, shade, shade));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(shade + 60, shade + 60, shade + 60));
        float gap = height / 30f;
        float rowHeight = (height - gap) / KEYS_PER_ROW.length - gap;
        float keyWidth = (width - gap) / KEYS_PER_ROW[0] - gap;
        for (int row = 0; row < KEYS_PER_ROW.length; row++) {
            int keys = KEYS_PER_ROW[row];
            // The last row is the space bar, five keys wide; every row is centred.
            float rowKeyWidth = keys == 1 ? keyWidth * 5 + gap * 4 : keyWidth;
            float left = (width - keys * (rowKeyWidth + gap) + gap) / 2;
            float top = gap + row * (rowHeight + gap);
            for (int i = 0; i < keys; i++) {
                float x = left + i * (rowKeyWidth + gap);
                canvas.drawRoundRect(new RectF(x, top, x + rowKeyWidth, top + rowHeight), gap, gap, paint);
            }
        }
        return bitmap;
    }
}
