package ui;

import android.graphics.Color;
import android.widget.ImageView;

public final class TintHelper {
    /** Tints the image with the colour prefix + hex, e.g. "#" + "888888". */
    public static void applyTint(StringBuilder prefix, String hex, ImageView imageView) {
        imageView.setColorFilter(Color.parseColor(prefix.append(hex).toString()));
    }
}
