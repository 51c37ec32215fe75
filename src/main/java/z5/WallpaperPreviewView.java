package z5;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows the chosen picture and keeps it for the Apply button. */
public final class WallpaperPreviewView extends ImageView {
    public Bitmap bitmap;

    public WallpaperPreviewView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }
}
