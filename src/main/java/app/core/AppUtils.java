/*
 * Gathers static helpers for the launcher's shared actions. The panel, dialog, launch and
 * view-building helpers act through the static Launcher.instance, which must be set before they
 * run. Panels go into the launcher's panel host and sliding panel. Dialogs are tracked in
 * openDialog and openDialogTag, so opening one dismisses the last. Every launch builds an Intent
 * and passes it through startActivity, which adds the new-task flag and catches a missing
 * activity. Other helpers build home icon views, a loading overlay and a wallpaper bitmap, style
 * text, and read connectivity, weekday and temperature values.
 */
package app.core;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.innovativelauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.preview.ThemeView;
import app.shapes.CircleHighlight;
import app.shapes.HexagonBorder;
import app.shapes.SquareGradient;
import app.ui.touch.AppClickListener;
import app.ui.touch.AppIconView;
import app.ui.touch.TouchDispatcher;
import decor.BaseDecorView;
import model.AppEntry;

/** The launcher's shared actions: panels, dialogs, app launches, text styles and status reads. */
public final class AppUtils {

    /** Puts the view into the sliding panel and expands it. */
    public static void showPanel(View view, String tag) {
        Launcher launcher = Launcher.instance;
        // Drops whatever panel was shown before, so the host holds only the new view.
        launcher.panelHost.removeAllViews();
        // A view that has a parent cannot be added to another one, so a reused panel is detached
        // from its old host first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        launcher.panelHost.addView(view);
        launcher.openPanelView = view;
        // Expanding comes last, after the view is in place and recorded as openPanelView.
        launcher.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /** Collapses the sliding panel and drops the open panel. */
    public static void closeOverlay() {
        Launcher launcher = Launcher.instance;
        launcher.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        launcher.panelHost.removeAllViews();
        // Both openPanelView and activePanel are reset, so later code sees no panel open.
        launcher.openPanelView = null;
        launcher.activePanel = null;
    }

    /** Shows the dialog under the tag, after closing the one that is open. */
    public static void sendAction(Dialog dialog, String tag) {
        // Dismisses and clears the previously tracked dialog before the new one is recorded and
        // shown.
        prepareDialog();
        Launcher.instance.openDialog = dialog;
        Launcher.instance.openDialogTag = tag;
        dialog.show();
    }

    public static void sendEvent(Dialog dialog, String tag) {
        sendAction(dialog, tag);
    }

    public static void showDialog(Dialog dialog, String tag) {
        sendAction(dialog, tag);
    }

    public static void prepareDialog() {
        Launcher launcher = Launcher.instance;
        if (launcher.openDialog != null) {
            launcher.openDialog.dismiss();
        }
        // Cleared even when no dialog was open, so the tag never outlives its dialog.
        launcher.openDialog = null;
        launcher.openDialogTag = null;
    }

    /** Starts the request's activity, or the package's launch activity when no class is given. */
    public static void launchApp(LaunchRequest request, Object options) {
        Context context = Launcher.instance;
        // With a class name the exact activity is started. Without one the package's launch intent
        // is used, which is null for a package with no launcher activity, and then nothing starts.
        Intent intent = request.className != null
                ? new Intent(Intent.ACTION_MAIN).setClassName(request.packageName, request.className)
                : context.getPackageManager().getLaunchIntentForPackage(request.packageName);
        startActivity(intent);
    }

    public static void launchApp(AppEntry app) {
        LaunchRequest request = new LaunchRequest();
        request.packageName = app.packageName;
        request.className = app.className;
        request.label = app.label;
        launchApp(request, null);
    }

    public static void openApp(String packageName) {
        LaunchRequest request = new LaunchRequest();
        request.packageName = packageName;
        // No class name is set, so launchApp falls back to the package's launch intent.
        launchApp(request, null);
    }

    public static void launchApp(String packageName) {
        openApp(packageName);
    }

    public static void openClockApp() {
        startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void openCalendarApp() {
        startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
    }

    static void startActivity(Intent intent) {
        // A null intent, as from a package without a launch activity, is ignored.
        if (intent == null) {
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK makes the started app open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Launcher.instance.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the home icon of app i, drawn on the icon shape that kind selects, or an empty view
     * when the list has no app i.
     */
    public static View createAppIconView(List apps, int i, IconConfig config, int kind) {
        Launcher launcher = Launcher.instance;
        // An index past the end yields a blank placeholder view, so a layout can ask for more
        // slots than there are apps.
        if (apps == null || i >= apps.size()) {
            return new View(launcher);
        }
        AppEntry app = (AppEntry) apps.get(i);
        // Writes derived sizes into the passed config, so later calls with the same config see
        // them. For width 200, iconPercent 60 and edgeSize 10, size is 120 and thickness is 5.
        config.size = config.width * config.iconPercent / 100;
        config.thickness = config.edgeSize / 2;
        config.color = config.textColor;
        AppIconView view = new AppIconView(launcher, app, config);
        // kind 1 selects CircleHighlight, 2 selects HexagonBorder, and any other value selects
        // SquareGradient.
        BaseDecorView shape = kind == 1 ? new CircleHighlight(launcher, config)
                : kind == 2 ? new HexagonBorder(launcher, config) : new SquareGradient(launcher, config);
        shape.icon = app.icon;
        shape.title = app.label;
        view.addView(shape, new RelativeLayout.LayoutParams(config.size, config.size));
        // The shape sits in from the left by half the icon view's horizontal gap, at its iconTop.
        shape.setX(view.horizontalGap / 2f);
        shape.setY(view.iconTop);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
        // Each config rule is added to the icon's own RelativeLayout params.
        for (int rule : config.rules) {
            params.addRule(rule);
        }
        view.setLayoutParams(params);
        view.setTranslationX(config.offsetX);
        view.setTranslationY(config.offsetY);
        view.listener = new AppClickListener(launcher);
        view.setOnTouchListener(new TouchDispatcher(launcher, view, 0));
        // Registering the icon lets LauncherRegistry.setColor recolour it later.
        launcher.viewRegistry.register(view);
        return view;
    }

    public static int getNavBarHeight() {
        Context context = Launcher.instance;
        // Looks up the system's navigation_bar_height dimension by name; returns 0 when the
        // platform defines none.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Renders the theme's wallpaper at the given size, sets it as the device wallpaper, and recolours the home. */
    public static void applyView(ThemeView view, Context context, int width, int height) {
        // Measures and lays out at exactly width by height first, because an unattached view has
        // no size to draw with.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // At least 1 by 1, since Bitmap.createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The home is refreshed even when setting the wallpaper failed.
        Launcher.instance.refreshUi();
    }

    /** A tap is a release within a tenth of an inch of the press, with no long press before it. */
    public static boolean isTap(float downX, float upX, float downY, float upY, boolean longPressed, boolean ignored) {
        // At density 2 the slop is 32 px: a release 20 px off in each axis is a tap, while 40 px
        // off in either axis is not.
        float slop = Launcher.instance.getResources().getDisplayMetrics().density * 16;
        return !longPressed && Math.abs(upX - downX) < slop && Math.abs(upY - downY) < slop;
    }

    public static boolean isCustomKeyboardAvailable() {
        // True when the configuration reports no hardware keyboard.
        return Launcher.instance.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS;
    }

    /** Styles the text: size in sp scaled by scale, colour as bare hex digits, typeface and lines. */
    public static void styleText(TextView view, int size, float scale, String colorHex, Typeface typeface, int lines) {
        // A scale of 0 counts as 1; size 14 at scale 1.5 gives 21 sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size * (scale == 0 ? 1 : scale));
        // Color.parseColor throws IllegalArgumentException on digits it cannot read.
        view.setTextColor(Color.parseColor("#" + colorHex));
        view.setTypeface(typeface);
        view.setMaxLines(lines);
    }

    public static void setTextStyle(TextView view, int size, int color, String fontName, Typeface typeface, int style) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(color);
        // typeface and style go to setTypeface together, so a style such as Typeface.BOLD is
        // applied over the given typeface.
        view.setTypeface(typeface, style);
    }

    /** A full-size overlay with a centred message, for work that makes the user wait. */
    public static View createLoadingView(int width, int padding, String text, String backgroundColor, String textColor) {
        RelativeLayout layout = new RelativeLayout(Launcher.instance);
        // Both colours here are full strings with the leading hash, unlike styleText's bare
        // digits.
        layout.setBackgroundColor(Color.parseColor(backgroundColor));
        // Being clickable, the overlay consumes taps instead of letting them reach the views under
        // it.
        layout.setClickable(true);
        TextView message = new TextView(Launcher.instance);
        message.setText(text);
        message.setTextColor(Color.parseColor(textColor));
        message.setPadding(padding, padding, padding, padding);
        message.setGravity(Gravity.CENTER);
        // The message is width wide and centred; the overlay itself takes its size from the layout
        // params its parent gives it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(message, params);
        return layout;
    }

    public static boolean getWifiState() {
        WifiManager wifi = (WifiManager) Launcher.appContext.getSystemService(Context.WIFI_SERVICE);
        // Returns false when the service is unavailable, as well as when Wi-Fi is off.
        return wifi != null && wifi.isWifiEnabled();
    }

    public static boolean getMobileDataState() {
        ConnectivityManager manager = (ConnectivityManager) Launcher.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, which reads as false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only when the active network is a connected mobile one; with Wi-Fi active this is
        // false even if mobile data is on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean getAirplaneModeState() {
        // A missing setting reads as 0, which means off.
        return Settings.Global.getInt(Launcher.appContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** The name of the weekday that is offset days from today. */
    public static String getWeekdayName(int offset) {
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over month and year ends; offset may be negative.
        day.add(Calendar.DAY_OF_YEAR, offset);
        // Locale.ENGLISH keeps the names in English whatever the device language.
        return day.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
    }

    /** The first letter in upper case, the rest in lower case. */
    public static String formatText(String text) {
        // Locale.ROOT keeps case mapping independent of the device language. For example, "hELLO
        // wORLD" becomes "Hello world", and an empty string is returned as it is.
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1).toLowerCase(Locale.ROOT);
    }

    /** The short label of the day that is offset days from today, e.g. "Mon". */
    public static String getDayLabel(int offset) {
        // Relies on the English names, each at least six letters long; for example, Wednesday
        // gives Wed.
        return getWeekdayName(offset).substring(0, 3);
    }

    /** Celsius to Fahrenheit, rounded. */
    public static int convertTemperature(int celsius) {
        // celsius * 9 is integer arithmetic, then the division is in float. For 21: 189 / 5 =
        // 37.8, plus 32 = 69.8, rounded to 70. For -3: -27 / 5 = -5.4, plus 32 = 26.6, rounded to
        // 27.
        return Math.round(celsius * 9 / 5f + 32);
    }
}
