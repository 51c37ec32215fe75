/*
 * Holds the launcher start-up test and the static helpers that the home and options tests import.
 * start builds the activity through its full lifecycle and idles the main looper for 400 ms. idle
 * and settle advance that looper's clock, and settle also steps the sliding panel's scroller. find
 * and collect walk the decor view tree depth first, and install registers a fake app that answers
 * the launcher intent. screen composes the wallpaper and window as the device shows them; the test
 * counts the widgets and writes that image to target/home.png.
 */
package com.lw.innovativelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.music.MusicPlayerView;
import app.touch.ClockLabelView;
import app.widget.AnalogClockView;
import app.widget.ArcIconView;
import app.widget.BatteryWidget;
import app.widget.DateView;
import app.widget.DotGridView;
import app.widget.ForecastView;
import app.widget.FrameView;
import app.widget.PathIconView;
import app.widget.RotatingDialView;
import app.widget.TimeView;

/** Starts the launcher, finds the home screen's widgets and saves the screen as target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class LauncherTest {
    /**
     * Pre-order walk, parents before children and children in index order, so find returns the
     * first match in that order.
     */
    static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Counts by isInstance, so subclasses of the type count too.
     */
    static long count(List<View> views, Class<?> type) {
        return views.stream().filter(type::isInstance).count();
    }

    /** Installs an app whose launcher activity has the label. */
    static void install(String packageName, String label) {
        android.content.pm.PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        // The activity class is the package name plus ".Main". Both the ActivityInfo and the
        // MAIN/LAUNCHER filter must name this component for a launcher query to return it.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = component.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        shadowOf(manager).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(manager).addIntentFilterForActivity(component, filter);
    }

    /** Starts the launcher and lets the widgets fill themselves. */
    static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // 400 ms of looper time lets posted start-up work run before the tests read any widget.
        idle(400);
        return launcher;
    }

    static void idle(long millis) {
        // Runs the tasks that fall due within the window on the paused main looper and moves its
        // clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the sliding panel's settle animation, as a device's frames would. */
    static void settle(Launcher launcher) {
        // 40 steps of 25 ms cover one second. computeScroll is called by hand at each step, in
        // place of the frame callbacks a device would make.
        for (int i = 0; i < 40; i++) {
            idle(25);
            launcher.slidingPanel.computeScroll();
        }
    }

    static <T> T find(Launcher launcher, Class<T> type) {
        List<View> views = new ArrayList<>();
        collect(launcher.getWindow().getDecorView(), views);
        // Throws NoSuchElementException when no view of the type exists, so a missing widget fails
        // the test.
        return type.cast(views.stream().filter(type::isInstance).findFirst().get());
    }

    /** The device wallpaper that WallpaperManager holds, or null. */
    static Bitmap wallpaper(Launcher launcher) {
        return shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /**
     * The screen as the device shows it: the wallpaper that WallpaperManager holds (black where none
     * is set), scaled to fill the screen and centred, with the window drawn over it.
     */
    static Bitmap screen(Launcher launcher) {
        View root = launcher.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        Bitmap wallpaper = wallpaper(launcher);
        if (wallpaper != null) {
            // Centre-crop, where the larger scale covers both sides. For example, a 1080 by 2340
            // screen over a 540 by 960 wallpaper takes max(2, 2.4375) = 2.4375, so the 1316 px
            // wide image shifts left by about 118 px.
            float scale = Math.max((float) screen.getWidth() / wallpaper.getWidth(), (float) screen.getHeight() / wallpaper.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((screen.getWidth() - wallpaper.getWidth() * scale) / 2, (screen.getHeight() - wallpaper.getHeight() * scale) / 2);
            canvas.drawBitmap(wallpaper, matrix, null);
        }
        // The window is drawn last so it covers the wallpaper wherever it is opaque.
        root.draw(canvas);
        return screen;
    }

    @Test
    public void startsAndShowsTheHomeScreen() throws Exception {
        BatteryManager battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        // Capacity is seeded so the battery widget has a level to show in the saved image.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        Launcher launcher = start();
        View root = launcher.getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (Class<?> type : new Class<?>[] {DotGridView.class, BatteryWidget.class, FrameView.class,
                ForecastView.class, AnalogClockView.class, RotatingDialView.class, DateView.class,
                ClockLabelView.class, TimeView.class, ArcIconView.class, MusicPlayerView.class}) {
            // The type name is the assertion message, so a failure names the missing or duplicated
            // widget.
            assertEquals(type.getSimpleName(), 1, count(views, type));
        }
        assertTrue(count(views, PathIconView.class) >= 2);

        // The path is relative, so target must already exist under the working directory or
        // opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            screen(launcher).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
