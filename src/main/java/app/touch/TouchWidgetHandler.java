/*
 * Routes touches and gestures on a home-screen widget layout to launcher actions, chosen by the
 * type given at construction: 0 map, 1 arc icons, 2 rotating dial, 3 date, and any other value
 * forecast. onTouchEvent reacts only to ACTION_DOWN. It stores the touch point on the widget view
 * and hit-tests rectangles derived from the constructor's width and height and the view's own size
 * fields, then opens an app, switches the pager page or sends an action. The gesture callbacks
 * ignore type and forward a fixed code per event to the launcher. bindView either opens a bind
 * dialog or refreshes widgets. layout must be an instance of the class matching type, or the casts
 * throw ClassCastException.
 */
package app.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import app.pager.WorkspacePager;

import app.widget.ArcIconView;
import app.widget.RotatingDialView;
import app.widget.DateView;
import app.widget.ForecastView;

import app.weather.WeatherLocator;

import app.core.AppContext;
import app.core.GestureListener;
import app.core.AppUtils;
import app.core.LaunchRequest;
import dialogs.WidgetBindDialog;

public final class TouchWidgetHandler extends GestureListener {
    /**
     * Hit-test bounds from the constructor, used in place of the view's measured size.
     */
    public final int heightPx;
    // Selects which widget layout the gestures are routed to.
    public final int type;
    public final RelativeLayout layout;
    public final int widthPx;

    /**
     * Stores every argument unchanged. type is not range-checked, so any value outside 0..3
     * selects the forecast branch in every method.
     */
    public TouchWidgetHandler(RelativeLayout layout, Context context, int width, int height, int type) {
        super(context);
        this.type = type;
        this.layout = layout;
        this.widthPx = width;
        this.heightPx = height;
    }

    @Override
    public final void onHide() {
        // Every branch sends 5, so the result does not depend on type.
        switch (this.type) {
            case 0:
                Launcher.instance.onWidgetGesture(5);
                return;
            case 1:
                Launcher.instance.onWidgetGesture(5);
                return;
            case 2:
                Launcher.instance.onWidgetGesture(5);
                return;
            case 3:
                Launcher.instance.onWidgetGesture(5);
                return;
            default:
                Launcher.instance.onWidgetGesture(5);
                return;
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        int height = this.heightPx;
        int width = this.widthPx;
        float y;
        switch (type) {
            case 0:
                // Only the initial press is handled; moves and releases fall through and return.
                // The x coordinate is stored on the view, the y only locally.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    MapWidgetView mapWidgetView = (MapWidgetView) this.layout;
                    mapWidgetView.touchX = motionEvent.getX();
                    y = motionEvent.getY();
                    // Bounds are exclusive, so a press exactly on an edge, such as x = 0, launches
                    // nothing.
                    if (mapWidgetView.touchX > 0.0f && mapWidgetView.touchX < width && y > 0.0f && y < height) {
                        // A user-chosen map app, stored as a package name that defaults to an
                        // empty string, takes priority over the hard-coded maps package below.
                        if (AppContext.get().prefs.getBoolean(R.string.pref_key__is_default_map_changed, false)) {
                            AppUtils.openApp(AppContext.get().prefs.getString(R.string.pref_key__default_map_activity_pkg, ""));
                        } else {
                            LaunchRequest mapsApp = new LaunchRequest();
                            mapsApp.packageName = "com.google.android.apps.maps";
                            AppUtils.launchApp(mapsApp, null);
                        }
                    }
                    return;
                }
                return;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ArcIconView arcIconView = (ArcIconView) this.layout;
                    arcIconView.touchX = motionEvent.getX();
                    arcIconView.touchY = motionEvent.getY();
                    // Top-right quarter: for 400x300 this is x in (200, 400) and y in (0, 150). A
                    // null pager makes the press a no-op.
                    if (arcIconView.touchX > width / 2.0f && arcIconView.touchX < width && arcIconView.touchY > 0.0f && arcIconView.touchY < height / 2.0f) {
                        WorkspacePager pager = Launcher.instance.workspacePager;
                        if (pager != null) {
                            pager.setCurrentItem(1);
                        }
                    }
                    // The bottom half uses integer height / 2, while the area above uses height /
                    // 2.0f. For an odd height such as 301, a press at y = 150.3 in the right half
                    // matches both, and setCurrentItem(1) runs twice. The top-left quarter does
                    // nothing.
                    if (arcIconView.touchX > 0.0f && arcIconView.touchX < width && arcIconView.touchY > height / 2 && arcIconView.touchY < height) {
                        WorkspacePager pager = Launcher.instance.workspacePager;
                        if (pager != null) {
                            pager.setCurrentItem(1);
                        }
                    }
                    return;
                }
                return;
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    RotatingDialView rotatingDialView = (RotatingDialView) this.layout;
                    rotatingDialView.touchX = motionEvent.getX();
                    y = motionEvent.getY();
                    // The tap area is inset by three dot radii on each side and a twentieth of the
                    // height at top and bottom: width 500, dotRadius 10 and height 400 give x in
                    // (30, 470) and y in (20, 380).
                    if (rotatingDialView.touchX > rotatingDialView.dotRadius * 3 && rotatingDialView.touchX < width - rotatingDialView.dotRadius * 3 && y > height / 20.0f && y < height - height / 20.0f) {
                        AppUtils.openClockApp();
                    }
                    return;
                }
                return;
            case 3:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    DateView dateView = (DateView) this.layout;
                    dateView.touchX = motionEvent.getX();
                    dateView.touchY = motionEvent.getY();
                    // The three areas below are separate ifs with the same action and do not
                    // overlap. With width 400, this band is y in (80, 250) and the next is y in
                    // (250, 400).
                    if (dateView.touchX > dateView.unit * 2 && dateView.touchX < dateView.leftEdge && dateView.touchY > width / 5 && dateView.touchY < width * 3 / 4 - width / 8) {
                        // Same choice as the map branch: a stored calendar package when the
                        // changed flag is set, otherwise the default calendar opener.
                        if (AppContext.get().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            AppUtils.openApp(AppContext.get().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        } else {
                            AppUtils.openCalendarApp();
                        }
                    }
                    if (dateView.touchX > dateView.unit * 2 && dateView.touchX < dateView.leftEdge && dateView.touchY > width * 3 / 4 - width / 8 && dateView.touchY < width) {
                        if (AppContext.get().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            AppUtils.openApp(AppContext.get().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        } else {
                            AppUtils.openCalendarApp();
                        }
                    }
                    // This area compares x against height and y against width, unlike the two
                    // above. With height 600 and leftEdge 100 it takes x in (500, 600) for any y
                    // in (0, width).
                    if (dateView.touchX > height - dateView.leftEdge && dateView.touchX < height && dateView.touchY > 0.0f && dateView.touchY < width) {
                        if (AppContext.get().prefs.getBoolean(R.string.pref_key__is_default_calender_changed, false)) {
                            AppUtils.openApp(AppContext.get().prefs.getString(R.string.pref_key__default_calender_activity_pkg, ""));
                        } else {
                            AppUtils.openCalendarApp();
                        }
                    }
                    return;
                }
                return;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ForecastView forecastView = (ForecastView) this.layout;
                    forecastView.touchX = motionEvent.getX();
                    forecastView.touchY = motionEvent.getY();
                    // Band below the nominal height: y must lie between height and height/4 +
                    // 5*height/2, so height 100 gives y in (100, 275). x starts past twoUnits +
                    // halfWidth and stops three units before width.
                    if (forecastView.touchX > forecastView.twoUnits + forecastView.halfWidth && forecastView.touchX < width - forecastView.unit * 3 && forecastView.touchY > height && forecastView.touchY < height / 4.0f + height * 5 / 2.0f) {
                        Launcher.instance.onWidgetClick();
                        AppUtils.sendAction(WeatherLocator.get(), "WEATHER");
                        AppUtils.closeOverlay();
                    }
                    // Left strip from 1.5 units to a third of the width, between 8 units above and
                    // 6 units below halfHeight. Both areas run the same click, WEATHER action and
                    // overlay close, so a press inside both runs them twice.
                    if (forecastView.touchX > forecastView.unit * 3 / 2.0f && forecastView.touchX < width / 3.0f) {
                        if (forecastView.touchY > forecastView.halfHeight - forecastView.unit * 8 && forecastView.touchY < forecastView.halfHeight + forecastView.unit * 6) {
                            Launcher.instance.onWidgetClick();
                            AppUtils.sendAction(WeatherLocator.get(), "WEATHER");
                            AppUtils.closeOverlay();
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void bindView() {
        // Each cast runs first, so a mismatched layout fails with ClassCastException before any
        // action. The map and date types send a bind dialog created with "MAP" or "CALENDER" as a
        // BIND_VIEW action; the other three only refresh widgets.
        switch (type) {
            case 0:
                ((MapWidgetView) layout).getClass();
                AppUtils.sendAction(new WidgetBindDialog().create("MAP"), "BIND_VIEW");
                return;
            case 1:
                ((ArcIconView) layout).getClass();
                Launcher.refreshWidgets();
                return;
            case 2:
                ((RotatingDialView) layout).getClass();
                Launcher.refreshWidgets();
                return;
            case 3:
                ((DateView) layout).getClass();
                AppUtils.sendAction(new WidgetBindDialog().create("CALENDER"), "BIND_VIEW");
                return;
            default:
                ((ForecastView) layout).getClass();
                Launcher.refreshWidgets();
                return;
        }
    }

    @Override
    public final void onShow() {
        // Every branch sends 1, whatever the type.
        switch (this.type) {
            case 0:
                Launcher.instance.onWidgetGesture(1);
                return;
            case 1:
                Launcher.instance.onWidgetGesture(1);
                return;
            case 2:
                Launcher.instance.onWidgetGesture(1);
                return;
            case 3:
                Launcher.instance.onWidgetGesture(1);
                return;
            default:
                Launcher.instance.onWidgetGesture(1);
                return;
        }
    }

    @Override
    public final void onScrollStart() {
        // Every branch sends 4, whatever the type.
        switch (this.type) {
            case 0:
                Launcher.instance.onWidgetGesture(4);
                return;
            case 1:
                Launcher.instance.onWidgetGesture(4);
                return;
            case 2:
                Launcher.instance.onWidgetGesture(4);
                return;
            case 3:
                Launcher.instance.onWidgetGesture(4);
                return;
            default:
                Launcher.instance.onWidgetGesture(4);
                return;
        }
    }

    @Override
    public final void onScrollEnd() {
        // Every branch sends 2, whatever the type.
        switch (this.type) {
            case 0:
                Launcher.instance.onWidgetGesture(2);
                return;
            case 1:
                Launcher.instance.onWidgetGesture(2);
                return;
            case 2:
                Launcher.instance.onWidgetGesture(2);
                return;
            case 3:
                Launcher.instance.onWidgetGesture(2);
                return;
            default:
                Launcher.instance.onWidgetGesture(2);
                return;
        }
    }

    @Override
    public final void onSnap() {
        // Every branch sends 3, whatever the type.
        switch (this.type) {
            case 0:
                Launcher.instance.onWidgetGesture(3);
                return;
            case 1:
                Launcher.instance.onWidgetGesture(3);
                return;
            case 2:
                Launcher.instance.onWidgetGesture(3);
                return;
            case 3:
                Launcher.instance.onWidgetGesture(3);
                return;
            default:
                Launcher.instance.onWidgetGesture(3);
                return;
        }
    }
}
