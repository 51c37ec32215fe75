/*
 * Wraps one private SharedPreferences file named "launcher". Each accessor resolves its resource
 * id to a string through the context and reads or writes under that name. The constructor
 * publishes the new object as AppSettings.instance, so static readers see the most recently built
 * settings. The set* and save methods forward to the put methods. The named getters supply each
 * preference's default.
 */
package x7;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.innovativelauncher.R;

/**
 * The launcher's preferences. Each key is a string resource id whose value names the stored
 * preference.
 */
public class AppSettings2 extends AppSettings {
    public final Context context;
    public final SharedPreferences preferences;

    public AppSettings2(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("launcher", Context.MODE_PRIVATE);
        // The static stays null until the first AppSettings2 is built, and each later one replaces
        // it.
        instance = this;
    }

    public final String getString(int key, String defaultValue) {
        // A key that is not a string resource id makes context.getString throw
        // Resources.NotFoundException.
        return preferences.getString(context.getString(key), defaultValue);
    }

    public final int getInt(int key, int defaultValue) {
        return preferences.getInt(context.getString(key), defaultValue);
    }

    public final boolean getBoolean(int key, boolean defaultValue) {
        return preferences.getBoolean(context.getString(key), defaultValue);
    }

    public final void putString(int key, String value) {
        // apply rather than commit: the change is visible to reads at once, and the disk write
        // happens in the background without being awaited.
        preferences.edit().putString(context.getString(key), value).apply();
    }

    public final void putInt(int key, int value) {
        preferences.edit().putInt(context.getString(key), value).apply();
    }

    public final void putBoolean(int key, boolean value) {
        preferences.edit().putBoolean(context.getString(key), value).apply();
    }

    public final void setString(int key, String value) {
        putString(key, value);
    }

    public final void setColor(int key, String value) {
        putString(key, value);
    }

    public final void setBoolean(int key, boolean value) {
        putBoolean(key, value);
    }

    public final void save(int key, boolean value) {
        putBoolean(key, value);
    }

    public final String getTempUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public final String getCondition() {
        return getString(R.string.pref_key__condition, "");
    }

    public final int getDayOneLow() {
        // Every one of the six forecast temperatures falls back to 7 when unset.
        return getInt(R.string.pref_key__day_one_low, 7);
    }

    public final int getDayOneHigh() {
        return getInt(R.string.pref_key__day_one_high, 7);
    }

    public final int getDayTwoLow() {
        return getInt(R.string.pref_key__day_two_low, 7);
    }

    public final int getDayTwoHigh() {
        return getInt(R.string.pref_key__day_two_high, 7);
    }

    public final int getDayThreeLow() {
        return getInt(R.string.pref_key__day_three_low, 7);
    }

    public final int getDayThreeHigh() {
        return getInt(R.string.pref_key__day_three_high, 7);
    }

    public final int getAppliedKeyboard() {
        // Keyboard 1 is used when none has been chosen, and theme 1 likewise below.
        return getInt(R.string.pref_key__applied_keyboard, 1);
    }

    public final void setAppliedKeyboard(int number) {
        putInt(R.string.pref_key__applied_keyboard, number);
    }

    public final boolean isSystemKeyboardEnabled() {
        return getBoolean(R.string.pref_key__use_default_keyboard, false);
    }

    public final int getThemeId() {
        return getInt(R.string.pref_key__theme_id, 1);
    }
}
