package androidx.activity;

import android.view.View;

import app.widget.BatteryWidget;
import app.widget.DateView;
import app.widget.ForecastView;
import app.widget.TimeView;

/** Fills a home widget after it attaches: 18 battery, 19 date, 20 time, 21 forecast. */
public final class i_2 implements Runnable {
    public final Object view;
    public final int kind;

    public i_2(Object view, int kind) {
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
            default:
                ((ForecastView) view).refreshWeatherText();
                break;
        }
        ((View) view).invalidate();
    }
}
