package app.theme;

import android.widget.LinearLayout;

import app.keyboard.KeyboardViewHolder;

/** The holder of the preview layout (adapter modes other than 0); it behaves as KeyboardViewHolder. */
public final class KeyboardPreviewHolder extends KeyboardViewHolder {
    public KeyboardPreviewHolder(LinearLayout layout) {
        super(layout);
    }
}
