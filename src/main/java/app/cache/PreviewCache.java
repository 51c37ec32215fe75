package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Keyboard preview bitmaps by key ("<n>_keyboard"), shared by all keyboard lists. */
public final class PreviewCache {
    private static PreviewCache instance;
    private LruCache<String, Bitmap> bitmaps;

    public static synchronized PreviewCache getInstance() {
        if (instance == null) {
            instance = new PreviewCache();
        }
        return instance;
    }

    /** Creates the store on first use; later calls keep what is cached. */
    public synchronized void init() {
        if (bitmaps == null) {
            bitmaps = new LruCache<>(16);
        }
    }

    public Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }
}
