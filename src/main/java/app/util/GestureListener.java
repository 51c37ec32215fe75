/*
 * Turns the touch events of a view into swipe, tap and long-press callbacks, which subclasses get
 * by overriding the empty hooks at the end of the class. The view's listener is this object, and
 * the GestureDetector is built with this same object as its listener, so each event goes through
 * onTouch(View, MotionEvent) into the detector and comes back as onDown, onSingleTapUp,
 * onLongPress or onFling.
 */
package app.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener of the launcher's views: one GestureDetector turns the events into swipes,
 * a tap and a long press, and every raw event also reaches onTouch(MotionEvent).
 */
public abstract class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;
    public final GestureDetector detector;

    public GestureListener(Context context) {
        detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The raw-event hook runs first, for every event, whatever the detector later decides.
        onTouch(event);
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Claiming the down event keeps the detector fed with the rest of the gesture, without
        // which no tap, long press or fling would be reported.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        onTap();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        onBind();
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // The detector can report a fling without its starting event, and then no direction can be
        // worked out.
        if (start == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        // The axis that moved further decides the direction, so dx -150, dy 40 is judged on the
        // horizontal axis alone.
        if (Math.abs(dx) > Math.abs(dy)) {
            // Both distance and speed must reach 100 on the chosen axis: with dx -150 and
            // velocityX -300 this is a left swipe, while dx -90 is rejected.
            if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                return false;
            }
            if (dx < 0) {
                onSwipeLeft();
            } else {
                onSwipeRight();
            }
        } else {
            if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                return false;
            }
            if (dy < 0) {
                onSwipeUp();
            } else {
                onSwipeDown();
            }
        }
        return true;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onTap() {
    }

    public void onTouch(MotionEvent event) {
    }

    public void onBind() {
    }
}
