/*
 * Keeps the home screen's registered views in one list, plus named battery, date and time widgets
 * and two untyped widget lists. setColor pushes a hex colour to each of them and redraws them.
 * refreshStatusViews re-reads battery, time and date, and refreshWidgets asks the listed widgets
 * to refresh. A null named widget or list is skipped.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.touch.AppIconView;
import app.widget.BatteryWidget;
import app.widget.DateView;
import app.widget.TimeView;

/** The home screen's widgets, so that status ticks and theme changes reach them. */
public final class LauncherRegistry {
    public BatteryWidget batteryView;
    public DateView dateView;
    public TimeView timeView;
    public List forecastViews;
    public List rotatingViews;
    public final List<View> views = new ArrayList<>();

    /**
     * Duplicates are not checked, so a view registered twice gets each colour twice.
     */
    public final void register(View view) {
        views.add(view);
    }

    /** Gives every registered widget the colour (bare hex digits) through its own setter. */
    public final void setColor(String color) {
        for (View view : views) {
            // The first matching type wins; views of none of these types are still invalidated
            // below.
            if (view instanceof app.ui.TextTarget) {
                ((app.ui.TextTarget) view).setText(color);
            } else if (view instanceof app.text.TextTarget) {
                ((app.text.TextTarget) view).setColorHex(color);
            } else if (view instanceof theme.TextTarget) {
                ((theme.TextTarget) view).setText(color);
            } else if (view instanceof AppIconView) {
                ((AppIconView) view).setColorHex(color);
            }
            view.invalidate();
        }
        if (batteryView != null) {
            batteryView.colorHex = color;
            batteryView.invalidate();
        }
        if (timeView != null) {
            timeView.colorHex = color;
            timeView.invalidate();
        }
        // Every forecast entry must be an o5.ThemeListener, or the cast throws ClassCastException.
        if (forecastViews != null) {
            for (Object view : forecastViews) {
                ((o5.ThemeListener) view).setColorCode(color);
            }
        }
    }

    /**
     * The dateView field gets no colour in setColor's named-widget step, but it is refreshed here.
     */
    public final void refreshStatusViews() {
        if (batteryView != null) {
            batteryView.refreshBatteryLevel();
            batteryView.invalidate();
        }
        if (timeView != null) {
            timeView.updateTime();
            timeView.invalidate();
        }
        if (dateView != null) {
            dateView.updateDate();
            dateView.invalidate();
        }
    }

    public final void refreshWidgets() {
        if (forecastViews != null) {
            for (Object view : forecastViews) {
                ((o5.ThemeListener) view).refresh();
            }
        }
        if (rotatingViews != null) {
            // Every rotating entry must be an app.text.TextTarget for the cast to succeed.
            for (Object view : rotatingViews) {
                ((app.text.TextTarget) view).refresh();
            }
        }
    }
}
