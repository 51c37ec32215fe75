/*
 * An in-app keyboard that types into one EditText. The constructor picks the key view class from
 * the applied-keyboard setting, loads the XML layout into it, and registers itself as the view's
 * action listener. registerEditText must be called before any key arrives, because onKey and
 * onText write into that field. Focus on the field adds the key view to the bottom of the
 * activity's content frame, and losing focus removes it.
 */
package com.lw.innovativelauncher.customkeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lw.innovativelauncher.Launcher;

import x7.AppSettings2;

/**
 * The in-app keyboard (the applied one: 1 or 2) for an EditText: shown at the bottom of the
 * launcher's screen while the field has focus, typing each key's code into the field at the
 * cursor (-5 deletes the character before it).
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener, View.OnFocusChangeListener {
    public final Launcher launcher;
    public final KeyboardView keyboardView;
    public EditText editText;

    public CustomKeyboard(Launcher launcher, Context context, int xmlLayoutRes) {
        this.launcher = launcher;
        // Only the value 1 gives CustomKeyboardView1; any other value gives CustomKeyboardView2.
        keyboardView = AppSettings2.instance.getAppliedKeyboard() == 1 ? new CustomKeyboardView1(context) : new CustomKeyboardView2(context);
        keyboardView.setKeyboard(new Keyboard(context, xmlLayoutRes));
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void registerEditText(EditText field) {
        editText = field;
        // Stops the system keyboard from also opening when the field takes focus.
        field.setShowSoftInputOnFocus(false);
        field.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The parent checks keep the view from being added twice, which addView would reject, and
        // from being removed when it is not shown.
        if (hasFocus && keyboardView.getParent() == null) {
            ViewGroup content = launcher.findViewById(android.R.id.content);
            // Gravity BOTTOM pins the keyboard to the bottom of the content frame, above the rest
            // of the screen.
            content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else if (!hasFocus && keyboardView.getParent() != null) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        // KEYCODE_DELETE is -5: for "abc" with the cursor at 3 it removes index 2 and leaves "ab";
        // at cursor 0 nothing happens.
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (cursor > 0) {
                text.delete(cursor - 1, cursor);
            }
        } else {
            // Any other code is taken as one character and inserted at the start of the selection,
            // so code 97 inserts "a".
            text.insert(cursor, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onText(CharSequence chars) {
        editText.getText().insert(editText.getSelectionStart(), chars);
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
