package com.lw.innovativelauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

/**
 * Keyboard 1: keys outlined in the keyboard colour on a dark background, labels in the colour.
 * The colour (hex without '#') is set from the theme colour.
 */
public class CustomKeyboardView1 extends KeyboardView {
    public static String color = "FFFFFF";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF keyRect = new RectF();

    public CustomKeyboardView1(Context context) {
        super(context, null);
        setPreviewEnabled(false);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(3);
    }

    public static void setColor(String hex) {
        color = hex;
    }

    /** Whether keys are filled with the colour (labels then dark) rather than outlined. */
    public boolean filledKeys() {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int keyColor = Color.parseColor("#" + color);
        canvas.drawColor(0xEE101010);
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            int pad = key.height / 12;
            keyRect.set(key.x + pad, key.y + pad, key.x + key.width - pad, key.y + key.height - pad);
            paint.setColor(keyColor);
            paint.setStyle(filledKeys() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRoundRect(keyRect, pad * 2, pad * 2, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(filledKeys() ? Color.BLACK : keyColor);
            paint.setTextSize(key.height / 2.5f);
            canvas.drawText(key.label == null ? "" : key.label.toString(), keyRect.centerX(),
                    keyRect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
