package allapps;

import android.content.Context;
import android.view.MotionEvent;

import app.util.GestureListener;

/** GestureListener under the drawer's names: the raw event goes to handleTouch, a long press to performAction. */
public abstract class TouchGestureHandler extends GestureListener {

    public TouchGestureHandler(Context context, int type) {
        super(context);
    }

    @Override
    public void onTouch(MotionEvent event) {
        handleTouch(event);
    }

    @Override
    public void onBind() {
        performAction();
    }

    public abstract void handleTouch(MotionEvent event);

    public abstract void performAction();
}
