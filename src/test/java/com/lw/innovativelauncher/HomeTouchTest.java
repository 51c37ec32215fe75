/*
 * Drives the launcher's home widgets with synthetic touch events, then checks which activity each
 * gesture starts, which page the pagers show and whether a panel is open. The static helpers build
 * gestures from MotionEvents dispatched straight to a view: a tap is a down and an up 50 ms apart,
 * a long press idles the main looper a second between them, and a fling adds one move at the
 * midpoint. Binding tests install a fake app, long press to open the chooser dialog and click that
 * app's row. They then drain the started-activity queue so that the next intent read belongs to
 * the tap that follows.
 */
package com.lw.innovativelauncher;

import static com.lw.innovativelauncher.LauncherTest.find;
import static com.lw.innovativelauncher.LauncherTest.idle;
import static com.lw.innovativelauncher.LauncherTest.settle;
import static com.lw.innovativelauncher.LauncherTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.touch.MapWidgetView;
import app.touch.TouchWidgetHandler;
import app.widget.ArcIconView;
import app.widget.BatteryWidget;
import app.widget.DateView;
import app.widget.DotGridView;
import app.widget.ForecastView;
import app.widget.RotatingDialView;
import app.widget.TimeView;
import model.AppEntry;

/** Taps, long presses and swipes on the home screen's widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HomeTouchTest {
    /**
     * Shared with started(), which reads the intents that widgets launch through this application.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * All events of one gesture must carry the same down time, while at is the event time. The
     * event is recycled right after dispatch, so no handler may keep a reference to it.
     */
    static void touch(View view, int action, long down, long at, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        // The up comes 50 ms after the down, well under the platform's long-press timeout, so the
        // widget sees a tap.
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 50, x, y);
    }

    static void longPress(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        // Idling the main looper for a second lets any callback posted with a shorter delay run
        // while the finger is still down. The up then reports the same elapsed second.
        idle(1000);
        touch(view, MotionEvent.ACTION_UP, now, now + 1000, x, y);
    }

    static void fling(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x1, y1);
        // The single move, 10 ms in, sits at the midpoint and gives the gesture its direction
        // before the up at 20 ms. For example, 900 to 200 passes through 550.
        touch(view, MotionEvent.ACTION_MOVE, now, now + 10, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(view, MotionEvent.ACTION_UP, now, now + 20, x2, y2);
    }

    /**
     * The package name doubles as the label, so tests find the app by package alone.
     */
    static void install(String packageName) {
        LauncherTest.install(packageName, packageName);
    }

    /**
     * Makes the package manager resolve a bare intent with this action to a placeholder activity.
     * Without this, the battery tap below starts nothing.
     */
    static void resolves(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "android.system";
        info.activityInfo.name = "Screen";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    /**
     * Pops the oldest intent not yet read, or returns null when none is queued, so each call
     * consumes one.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Binds the widget by its long press to the app, through the dialog that it shows. */
    static void bind(Launcher launcher, View widget, float x, float y, String packageName) {
        // Assumes the dialog's rows follow launcher.appList in order. The row whose entry matches
        // the package is clicked; if nothing matches, no row is clicked.
        longPress(widget, x, y);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<AppEntry> apps = launcher.appList;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).packageName.equals(packageName)) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
    }

    @Test
    public void batteryTapOpensUsageScreenOrTheBoundApp() {
        install("com.example.power");
        Launcher launcher = start();
        BatteryWidget battery = launcher.viewRegistry.batteryView;
        // A point inside the battery's touch area: x halfway between unit and thirdWidth, and y
        // halfway between a fifth of the height and height minus quarterHeight.
        float x = (battery.unit + battery.thirdWidth) / 2f;
        float y = (battery.height / 5f + battery.height - battery.quarterHeight) / 2f;
        tap(battery, x, y);
        // Unbound, and with no resolvable power-usage screen, the tap starts nothing.
        assertNull(started());

        resolves(Intent.ACTION_POWER_USAGE_SUMMARY);
        tap(battery, x, y);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started().getAction());

        bind(launcher, battery, x, y, "com.example.power");
        // Drains the intents queued during binding so that started() below returns only the tap's
        // intent.
        while (started() != null) {
        }
        tap(battery, x, y);
        assertEquals("com.example.power", started().getComponent().getPackageName());
    }

    @Test
    public void timeTapOpensAlarmsOrTheBoundClock() {
        install("com.example.clock");
        // Registered before start so the unbound tap has an alarms screen to open.
        resolves(AlarmClock.ACTION_SHOW_ALARMS);
        Launcher launcher = start();
        TimeView time = launcher.viewRegistry.timeView;
        // Midpoint of the time widget's region: across from 2 * unit to quarterWidth, and down
        // from a fifth of the height to three quarters minus an eighth.
        float x = (time.unit * 2 + time.quarterWidth) / 2f;
        float y = (time.height / 5f + time.height * 3 / 4f - time.height / 8f) / 2f;
        tap(time, x, y);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started().getAction());

        bind(launcher, time, x, y, "com.example.clock");
        while (started() != null) {
        }
        tap(time, x, y);
        assertEquals("com.example.clock", started().getComponent().getPackageName());
    }

    @Test
    public void dialTapOpensTheClock() {
        Launcher launcher = start();
        RotatingDialView dial = find(launcher, RotatingDialView.class);
        tap(dial, dial.getWidth() / 2f, dial.getHeight() / 2f);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started().getAction());
    }

    @Test
    public void dateTapOpensTheCalendarOrTheBoundApp() {
        install("com.example.calendar");
        Launcher launcher = start();
        DateView date = launcher.viewRegistry.dateView;
        // The point comes from the handler's own size fields: x sits half of leftEdge short of
        // heightPx, and y is half of widthPx.
        TouchWidgetHandler handler = (TouchWidgetHandler) shadowOf(date).getOnTouchListener();
        float x = handler.heightPx - date.leftEdge / 2f;
        float y = handler.widthPx / 2f;
        tap(date, x, y);
        // Unbound, the tap sends a selector carrying the calendar category rather than an intent
        // naming a package.
        assertTrue(started().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));

        bind(launcher, date, x, y, "com.example.calendar");
        while (started() != null) {
        }
        tap(date, x, y);
        assertEquals("com.example.calendar", started().getComponent().getPackageName());
    }

    @Test
    public void mapTapLaunchesTheMapsPackage() {
        install("com.google.android.apps.maps");
        Launcher launcher = start();
        // Built here rather than found, with a 200 by 200 handler, so a tap at 100, 100 lands in
        // its centre.
        MapWidgetView map = new MapWidgetView(launcher);
        map.setOnTouchListener(new TouchWidgetHandler(map, launcher, 200, 200, 0));
        tap(map, 100, 100);
        assertEquals("com.google.android.apps.maps", started().getComponent().getPackageName());
    }

    @Test
    public void arcTapTurnsToTheDrawer() {
        Launcher launcher = start();
        ArcIconView arc = find(launcher, ArcIconView.class);
        // A tap three quarters down the arc turns workspacePager to page 1, the drawer.
        tap(arc, arc.getWidth() / 2f, arc.getHeight() * 3 / 4f);
        assertEquals(1, launcher.workspacePager.getCurrentItem());
    }

    @Test
    public void forecastTapShowsTheWeatherAfterTheAd() {
        Launcher launcher = start();
        assertNotNull(launcher.interstitialAd);
        ForecastView forecast = (ForecastView) launcher.viewRegistry.forecastViews.get(0);
        TouchWidgetHandler handler = (TouchWidgetHandler) shadowOf(forecast).getOnTouchListener();
        // The tap lands at a sixth of the handler's width and half the widget's height.
        tap(forecast, handler.widthPx / 6f, forecast.halfHeight);
        // The tap consumes the interstitial ad, nulling the field, and the weather dialog is left
        // showing.
        assertNull(launcher.interstitialAd);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forecastLongPressRefreshesTheWidgets() {
        Launcher launcher = start();
        ForecastView forecast = (ForecastView) launcher.viewRegistry.forecastViews.get(0);
        // Cleared first so the assertion proves the long press refilled it, here with the default
        // 7°C.
        forecast.currentTempText = null;
        longPress(forecast, 5, 5);
        assertEquals("7°C", forecast.currentTempText);
    }

    @Test
    public void swipesTurnPagesAndOpenAndClosePanels() {
        Launcher launcher = start();
        // Home-screen gestures are dispatched to the DotGridView's parent.
        View home = (View) find(launcher, DotGridView.class).getParent();
        // A 700 px right-to-left fling moves viewPager from page 0 to page 1, and handleGesture(4)
        // brings it back.
        fling(home, 900, 1200, 200, 1200);
        assertEquals(1, launcher.viewPager.getCurrentItem());
        launcher.handleGesture(4);
        assertEquals(0, launcher.viewPager.getCurrentItem());

        // An upward fling opens a panel. settle runs the panel's animation before a downward fling
        // on panelBackground closes it.
        fling(home, 500, 1800, 500, 600);
        assertNotNull(launcher.openPanelView);
        settle(launcher);
        fling(launcher.panelBackground, 500, 600, 500, 1800);
        assertNull(launcher.openPanelView);

        settle(launcher);
        // Opens the options panel by gesture code and settles it before the flings that follow.
        launcher.handleGesture(2);
        settle(launcher);
        // A downward fling on a forecast widget leaves no panel open, while a leftward fling on
        // the battery turns viewPager to page 1.
        fling(find(launcher, ForecastView.class), 400, 100, 400, 900);
        assertNull(launcher.openPanelView);
        fling(launcher.viewRegistry.batteryView, 400, 400, 10, 400);
        assertEquals(1, launcher.viewPager.getCurrentItem());
    }
}
