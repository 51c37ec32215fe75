/*
 * A Runnable that calls the refresh method that kind names on the held widget and then invalidates
 * it so it redraws.
 */
package app.widget;

import android.view.View;

/** Fills a home widget after it attaches: 18 battery, 19 date, 20 time, 21 forecast. */
public final class WidgetRefreshTask implements Runnable {
    /**
     * Held as Object and cast for each kind, so it must be both the class that kind expects and a
     * View.
     */
    public final Object view;
    public final int kind;

    public WidgetRefreshTask(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18:
                ((BatteryWidget) view).refreshBatteryLevel();
                break;
            case 19:
                ((DateView) view).updateDate();
                break;
            case 20:
                ((TimeView) view).updateTime();
                break;
            // Any kind other than 18, 19 or 20 is treated as the forecast view.
            default:
                ((ForecastView) view).refreshWeatherText();
                break;
        }
        ((View) view).invalidate();
    }
}
