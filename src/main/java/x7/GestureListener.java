/*
 * Turns the base gesture callbacks into five abstract actions. A tap runs action one, and swipes
 * left, right, up and down run actions two to five. The mappings are final, so subclasses change
 * behaviour only through the actions.
 */
package x7;

import android.content.Context;

/** The touch listener of the home's empty space: the gestures as five numbered actions. */
public abstract class GestureListener extends app.util.GestureListener {
    public GestureListener(Context context) {
        super(context);
    }

    @Override
    public final void onTap() {
        runActionOne();
    }

    @Override
    public final void onSwipeLeft() {
        runActionTwo();
    }

    @Override
    public final void onSwipeRight() {
        runActionThree();
    }

    @Override
    public final void onSwipeUp() {
        runActionFour();
    }

    @Override
    public final void onSwipeDown() {
        runActionFive();
    }

    public abstract void runActionOne();

    public abstract void runActionTwo();

    public abstract void runActionThree();

    public abstract void runActionFour();

    public abstract void runActionFive();
}
