/*
 * load calls onLoadStarted, decodes the Uri's stream on the calling thread, then ends with exactly
 * one call: onLoadFailed when no bitmap came out, onResourceReady with the Bitmap otherwise.
 */
package z2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/** Loads an image from a content Uri and reports the decoded Bitmap, or the failure. */
public abstract class ImageLoadCallback {

    public abstract void onLoadStarted();

    public abstract void onLoadFailed();

    public abstract void onResourceReady(Object resource);

    public final void load(Context context, Uri uri) {
        onLoadStarted();
        Bitmap bitmap = null;
        // Any exception while opening or decoding is printed and leaves bitmap null, so that case
        // ends in onLoadFailed.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            onLoadFailed();
        } else {
            onResourceReady(bitmap);
        }
    }
}
