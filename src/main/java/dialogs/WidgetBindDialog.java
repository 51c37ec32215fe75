/*
 * Maps the widget key to a pair of preference keys and lists every entry of the launcher's appList
 * by label. On a pick it stores two values: a flag that the default was changed, and the picked
 * app's package name. Any key other than MAP, CALENDER or BATTERY falls through to the clock keys.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import java.util.List;

import model.AppEntry;
import x7.AppSettings2;

/**
 * Builds the dialog that binds a home widget (MAP, CALENDER, BATTERY or CLOCK) to an app: the
 * chosen app is stored as the one that the widget's tap opens.
 */
public final class WidgetBindDialog {
    public final Dialog create(String key) {
        // Both are final so that the anonymous click listener below can capture them.
        final int changedKey, packageKey;
        switch (key) {
            case "MAP":
                changedKey = R.string.pref_key__is_default_map_changed;
                packageKey = R.string.pref_key__default_map_activity_pkg;
                break;
            case "CALENDER":
                changedKey = R.string.pref_key__is_default_calender_changed;
                packageKey = R.string.pref_key__default_calender_activity_pkg;
                break;
            case "BATTERY":
                changedKey = R.string.pref_key__is_default_battery_changed;
                packageKey = R.string.pref_key__default_battery_activity_pkg;
                break;
            // Any unknown key, not only "CLOCK", selects the clock preferences.
            default:
                changedKey = R.string.pref_key__is_default_clock_changed;
                packageKey = R.string.pref_key__default_clock_activity_pkg;
                break;
        }
        // The list itself is captured, not a copy. `which` indexes it at click time, so it must
        // still be in the order the labels were built from.
        final List<AppEntry> apps = Launcher.instance.appList;
        String[] labels = new String[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).label;
        }
        return new AlertDialog.Builder(Launcher.instance)
                .setTitle(key)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item index equals the list index because the labels were filled in
                        // list order. Each put applies its own separate edit.
                        AppSettings2.instance.putBoolean(changedKey, true);
                        AppSettings2.instance.putString(packageKey, apps.get(which).packageName);
                    }
                })
                .create();
    }
}
