package com.lw.innovativelauncher.customkeyboard;

import android.content.Context;

/** Keyboard 2: keys filled with the keyboard colour, dark labels (same colour as keyboard 1). */
public final class CustomKeyboardView2 extends CustomKeyboardView1 {

    public CustomKeyboardView2(Context context) {
        super(context);
    }

    @Override
    public boolean filledKeys() {
        return true;
    }
}
