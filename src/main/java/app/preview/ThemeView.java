package app.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/** The theme's wallpaper: the theme colour darkened over black, so the home's widgets stay readable over it. */
public class ThemeView extends View {
    private final int color;

    public ThemeView(Context context, int width, int height, String color) {
        super(context);
        this.color = Color.parseColor("#33" + color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        canvas.drawColor(color);
    }
}
