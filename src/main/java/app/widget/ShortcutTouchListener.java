/*
 * Turns gestures on a widget layout into launcher actions and app launches. Every swipe and tap
 * forwards a fixed code to Launcher.instance.handleGesture, the same in every mode. On touch down,
 * mode 0 treats the layout as a BatteryWidget and opens a battery screen when the touch falls
 * inside one of two regions. Any other mode treats the layout as a TimeView and opens a clock
 * screen for one region. The app opened is a package saved in preferences when the matching
 * "changed" flag is set, otherwise a system intent. onBind sends a bind dialog named for the
 * widget kind.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import app.core.AppContext;
import app.core.AppUtils;
import app.util.GestureListener;
import dialogs.WidgetBindDialog;

public final class ShortcutTouchListener extends GestureListener {

    public final RelativeLayout layout;
    /**
     * height bounds the touch regions vertically. Mode 0 selects battery behaviour and any other
     * value selects clock behaviour.
     */
    public final int height, mode;
	
    public final Context context;

    /**
     * The first context goes to the GestureListener superclass; context2 is kept and used to
     * resolve and start intents.
     */
    public ShortcutTouchListener(RelativeLayout layout, Context context, int height, Context context2, int mode) {
        super(context);
        this.mode = mode;
        this.layout = layout;
        this.height = height;
        this.context = context2;
    }

    @Override
    public void onSwipeLeft() {
        // A left swipe is code 1, up is 2, down is 3, right is 4 and a tap is 5; both branches of
        // each switch pass the same code.
        switch (mode) {
            case 0: {
                Launcher.instance.handleGesture(1);
                break;
            }
            default: {
                Launcher.instance.handleGesture(1);
                break;
            }
        }
    }

    @Override
    public void onSwipeRight() {
        switch (mode) {
            case 0: {
                Launcher.instance.handleGesture(4);
                break;
            }
            default: {
                Launcher.instance.handleGesture(4);
                break;
            }
        }
    }

    @Override
    public void onSwipeUp() {
        switch (mode) {
            case 0: {
                Launcher.instance.handleGesture(2);
                break;
            }
            default: {
                Launcher.instance.handleGesture(2);
                break;
            }
        }
    }

    @Override
    public void onSwipeDown() {
        switch (mode) {
            case 0: {
                Launcher.instance.handleGesture(3);
                break;
            }
            default: {
                Launcher.instance.handleGesture(3);
                break;
            }
        }
    }

    @Override
    public void onTap() {
        switch (mode) {
            case 0: {
                Launcher.instance.handleGesture(5);
                break;
            }
            default: {
                Launcher.instance.handleGesture(5);
                break;
            }
        }
    }

    @Override
    public void onTouch(MotionEvent event) {

        switch (mode) {
            case 0: {

                BatteryWidget battery = (BatteryWidget) layout;
                float x = 0;
                // Only ACTION_DOWN is acted on; moves and ups pass through with no effect.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    // The raw touch x and y are written onto the widget's touchX and touchY fields.
                    battery.touchX = x;
                    battery.touchY = event.getY();
                    // The first region has x strictly between unit and thirdWidth, and y above a
                    // fifth of height and below height minus quarterHeight. With height 200 and
                    // quarterHeight 30, that is y between 40 and 170.
                    if (x > battery.unit && x < battery.thirdWidth && battery.touchY > (float) height / 5 && battery.touchY < height - battery.quarterHeight) {
                        // A saved package is launched only when the flag records that the default
                        // was changed; when the flag is false, the system intent is used instead.
                        if (AppContext.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                            String pkgName = AppContext.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, "");
                            AppUtils.launchApp(pkgName);
                        } else {
                            // NEW_TASK lets the start work even if context is not an Activity.
                            // Calling resolveActivity first avoids ActivityNotFoundException when
                            // no app handles the intent.
                            Intent batteryIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            batteryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(batteryIntent, 0) != null) {
                                context.startActivity(batteryIntent);
                            }
                        }
                    }

                    // The second region starts where the first ends. Both use strict bounds, so a
                    // touch hits at most one region, and x equal to thirdWidth hits neither. Its y
                    // range starts at half the height, which is 100 for a height of 200.
                    if (x > battery.thirdWidth && x < battery.halfWidth + battery.textOffset && battery.touchY > height - (float) height / 2 && battery.touchY < height - battery.quarterHeight) {
                        if (AppContext.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                            String pkgName = AppContext.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, "");
                            AppUtils.launchApp(pkgName);
                        } else {
                            Intent batteryIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                            batteryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(batteryIntent, 0) != null) {
                                context.startActivity(batteryIntent);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                TimeView timeView = (TimeView) layout;
                float x = 0;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    timeView.touchX = x;
                    float y = event.getY();
                    // Here the y bounds use integer arithmetic: height/5 and height*3/4 - height/8
                    // truncate. A height of 203 therefore gives y between 40 and 127 (152 - 25).
                    // Unlike the battery branch, only touchX is stored on the view.
                    if (x > timeView.unit * 2 && x < timeView.quarterWidth && y > height / 5 && y < height * 3 / 4 - height / 8) {
                        if (AppContext.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            String pkgName = AppContext.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, "");
                            AppUtils.launchApp(pkgName);
                        } else {
                            // Opens the system alarm list when no clock package has been chosen,
                            // after checking that some app can handle it.
                            Intent clockIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                            clockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(clockIntent, 0) != null) {
                                context.startActivity(clockIntent);
                            }
                        }
                    }
                }
                break;
            }
        }

    }

    @Override
    public void onBind() {
        switch (mode) {
            case 0: {

                // The cast requires layout to be a BatteryWidget in mode 0 and a TimeView
                // otherwise; any other type throws ClassCastException before the event is sent.
                BatteryWidget battery = (BatteryWidget) layout;
                // The event name is "BIND_VIEW" in both modes; only the widget kind string given
                // to the dialog differs.
                AppUtils.sendEvent(new WidgetBindDialog().create("BATTERY"), "BIND_VIEW");

                break;
            }
            default: {

                TimeView timeView = (TimeView) layout;
                AppUtils.sendEvent(new WidgetBindDialog().create("CLOCK"), "BIND_VIEW");

                break;
            }
        }

    }
}
