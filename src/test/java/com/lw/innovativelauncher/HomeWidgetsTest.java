/*
 * Checks what the home widgets display, from device state and stored preferences, once the
 * launcher starts. Each test seeds its state before calling start, so the widgets read it while
 * filling themselves. Battery capacity is set through the BatteryManager shadow, system settings
 * through the content resolver, and keys in the "launcher" preferences through store. Later checks
 * call a widget's update method or idle the main looper to see values change. Native graphics mode
 * makes drawn pixels and path contours measurable.
 */
package com.lw.innovativelauncher;

import static com.lw.innovativelauncher.LauncherTest.find;
import static com.lw.innovativelauncher.LauncherTest.idle;
import static com.lw.innovativelauncher.LauncherTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.AppUtils;
import app.widget.BatteryWidget;
import app.widget.DateView;
import app.widget.DotGridView;
import app.widget.ForecastView;
import app.widget.FrameView;
import app.widget.PathIconView;
import app.widget.RotatingDialView;
import app.widget.TimeView;

/** The home widgets show the device's state and keep it current. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class HomeWidgetsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes one value chosen by its runtime type: String and Integer get their own putters, and
     * anything else is cast to Boolean, so any other type throws ClassCastException. commit writes
     * synchronously, so a launcher started next reads the value.
     */
    void store(String key, Object value) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("launcher", 0).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }

    @Test
    public void batteryShowsTheReportedLevel() {
        shadowOf((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 45);
        Launcher launcher = start();
        assertEquals("45%", launcher.viewRegistry.batteryView.batteryText);
        assertEquals(45, launcher.viewRegistry.batteryView.batteryLevel);
        // PathMeasure already stands on the first contour, so count starts at 1 and nextContour
        // adds each further one. At 45% this gives 5 + 1 contours.
        Path bars = new Path();
        launcher.viewRegistry.batteryView.addLevelBars(launcher.viewRegistry.batteryView.batteryLevel, bars);
        PathMeasure shapes = new PathMeasure(bars, false);
        int count = 1;
        while (shapes.nextContour()) {
            count++;
        }
        assertEquals(5 + 1, count);
        // widgets with no size draw too
        for (View widget : new View[] {new BatteryWidget(0, 0, launcher, null, "FF0000"), new TimeView(0, 0, launcher, null, "FF0000"),
                new ForecastView(launcher, 0, 0, "FF0000", null, null), new PathIconView(0, 0, 0, launcher, "FF0000"), new PathIconView(0, 0, 1, launcher, "FF0000")}) {
            // Each widget is built with zero size and handed to PiecesTest.draw with 1, 1. The
            // check is that none throws.
            PiecesTest.draw(widget, 1, 1);
        }
    }

    @Test
    public void timeFollowsThe24HourSetting() {
        // Setting TIME_12_24 to "24" gives HH:mm and an empty AM/PM text. Switching to "12" and
        // calling updateTime gives hh:mm with an AM or PM marker in either letter case.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        Launcher launcher = start();
        assertEquals("HH:mm", launcher.viewRegistry.timeView.timeFormat);
        assertEquals("", launcher.viewRegistry.timeView.amPmText);

        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        launcher.viewRegistry.timeView.updateTime();
        assertEquals("hh:mm", launcher.viewRegistry.timeView.timeFormat);
        assertTrue(launcher.viewRegistry.timeView.amPmText.matches("AM|PM|am|pm"));
    }

    @Test
    public void dateCutsTheMonthForEnglish() {
        store("pref_key__language_code", "en");
        Launcher launcher = start();
        DateView date = launcher.viewRegistry.dateView;
        // With the English code stored, the month is cut to three letters, the weekday equals
        // AppUtils.getWeekdayName(0) and the year has four digits.
        assertEquals(3, date.monthText.length());
        assertEquals(AppUtils.getWeekdayName(0), date.weekdayText);
        assertTrue(date.yearText.matches("\\d{4}"));
    }

    @Test
    public void forecastShowsStoredValuesConvertedForFahrenheit() {
        // Stored values convert as C * 9 / 5 + 32: 20 becomes 68, 10 becomes 50 and 30 becomes 86.
        store("pref_key__temp_unit", "F");
        store("pref_key__temp_current", 20);
        store("pref_key__day_one_low", 10);
        store("pref_key__day_one_high", 30);
        Launcher launcher = start();
        ForecastView forecast = (ForecastView) launcher.viewRegistry.forecastViews.get(0);
        assertEquals("68°F", forecast.currentTempText);
        assertEquals("50 - 86°F", forecast.dayOneRange);
        assertEquals("Clear", forecast.conditionLabel);
    }

    @Test
    public void forecastShowsCelsiusAsStoredWithDefaults() {
        Launcher launcher = start();
        ForecastView forecast = (ForecastView) launcher.viewRegistry.forecastViews.get(0);
        // With nothing stored, the current temperature reads 7°C and the label reads Clear, while
        // the condition string stays empty.
        assertEquals("7°C", forecast.currentTempText);
        assertEquals("Clear", forecast.conditionLabel);
        assertEquals("", forecast.condition);
        assertEquals(AppUtils.getDayLabel(1), forecast.dayLabelOne);
    }

    @Test
    public void clockTicksRefreshTheStatusViewsUntilDisabled() {
        // Airplane mode is set before start so the first status refresh sees it.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        Launcher launcher = start();
        // timeText is cleared so that the 61-second idle must refill it. At least 60 ticks must
        // run in that time, about one per second.
        launcher.viewRegistry.timeView.timeText = null;
        int ticks = Launcher.tickCount;
        idle(61_000);
        assertNotNull(launcher.viewRegistry.timeView.timeText);
        assertTrue(Launcher.tickCount >= ticks + 60);
        assertTrue(Launcher.airplaneModeState);

        // After clockEnabled goes false, one second is idled so a tick already posted can run
        // before the count is taken. Five more seconds then add no ticks.
        launcher.clockEnabled = false;
        idle(1_000);
        ticks = Launcher.tickCount;
        idle(5_000);
        assertEquals(ticks, Launcher.tickCount);
    }

    @Test
    public void dialSpinsOnlyWithTheAnimationSetting() {
        // Each start builds a new launcher. The dial has an animation unless the animation
        // preference is stored as false.
        assertNotNull(find(start(), RotatingDialView.class).getAnimation());
        store("pref_key__animation_status", false);
        assertNull(find(start(), RotatingDialView.class).getAnimation());
    }

    @Test
    public void themeColourReachesTheDrawnWidgets() {
        Launcher launcher = start();
        // Set directly and pushed out by refreshUi, bypassing the options panel.
        launcher.themeColor = "FF0000";
        launcher.refreshUi();
        assertEquals("FF0000", find(launcher, FrameView.class).colorHex);
        DotGridView grid = find(launcher, DotGridView.class);
        // The grid is drawn alone into a bitmap of its own size, so pixel (15, 300) is in grid
        // coordinates.
        Bitmap bitmap = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(bitmap));
        // The frame's left edge runs at the inset (15 px at 1080 wide).
        assertEquals(Color.RED, bitmap.getPixel(15, 300));
    }
}
