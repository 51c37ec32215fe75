/*
 * Builds an AlertDialog from the stored forecast: the condition and the current temperature, then
 * one line for each of the next three days. Values are used as stored when the unit is "C" in any
 * case; otherwise each goes through AppUtils.convertTemperature.
 */
package app.weather;

import android.app.AlertDialog;
import android.app.Dialog;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import app.core.AppUtils;
import x7.AppSettings2;

/** The weather dialog: the stored forecast that the forecast widget shows. */
public final class WeatherLocator {
    public static Dialog get() {
        AppSettings2 settings = AppSettings2.instance;
        String unit = settings.getTempUnit();
        boolean celsius = "C".equalsIgnoreCase(unit);
        // When no current temperature is stored, 7 is shown.
        int current = settings.getInt(R.string.pref_key__temp_current, 7);
        String text = settings.getString(R.string.pref_key__temp_condition, "Clear") + " "
                + (celsius ? current : AppUtils.convertTemperature(current)) + "°" + unit + "\n"
                + day(1, settings.getDayOneLow(), settings.getDayOneHigh(), celsius, unit)
                + day(2, settings.getDayTwoLow(), settings.getDayTwoHigh(), celsius, unit)
                + day(3, settings.getDayThreeLow(), settings.getDayThreeHigh(), celsius, unit);
        // Launcher.instance must already be set, since it is the dialog's context.
        return new AlertDialog.Builder(Launcher.instance).setTitle(settings.getCondition()).setMessage(text).create();
    }

    /**
     * Each line ends in a newline so that the three days stack under the current reading.
     */
    static String day(int offset, int low, int high, boolean celsius, String unit) {
        return AppUtils.getDayLabel(offset) + " " + (celsius ? low : AppUtils.convertTemperature(low)) + " - "
                + (celsius ? high : AppUtils.convertTemperature(high)) + "°" + unit + "\n";
    }
}
