/*
 * Adapts app.util.GestureListener for widget handlers: each base callback is final and forwards to
 * one abstract method under another name, so subclasses implement only those seven. Swipe left
 * goes to onShow, up to onScrollEnd, down to onSnap, right to onScrollStart, and a tap to onHide.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;

/** The widget touch listener: the gestures under the names the widget handlers use. */
public abstract class GestureListener extends app.util.GestureListener {
    public GestureListener(Context context) {
        super(context);
    }

    @Override
    public final void onSwipeLeft() {
        onShow();
    }

    @Override
    public final void onSwipeUp() {
        onScrollEnd();
    }

    @Override
    public final void onSwipeDown() {
        onSnap();
    }

    @Override
    public final void onSwipeRight() {
        onScrollStart();
    }

    @Override
    public final void onTap() {
        onHide();
    }

    /**
     * Final, so subclasses get the raw event only through onTouchEvent.
     */
    @Override
    public final void onTouch(MotionEvent event) {
        onTouchEvent(event);
    }

    @Override
    public final void onBind() {
        bindView();
    }

    public abstract void onShow();

    public abstract void onScrollEnd();

    public abstract void onSnap();

    public abstract void onScrollStart();

    public abstract void onHide();

    public abstract void onTouchEvent(MotionEvent event);

    public abstract void bindView();
}
