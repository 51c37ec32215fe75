package app.base;

import android.app.Activity;
import android.content.Context;

import com.lw.innovativelauncher.Launcher;

import x7.AppSettings2;

/**
 * Base of the option pages. A plain class: subclasses build their views into a container of the
 * options panel, after setup() has filled the fields below.
 */
public abstract class BaseThemeFragment {
    public Activity activity;
    public Context context;
    public AppSettings2 themePrefs;

    public void setup() {
        this.activity = Launcher.instance;
        this.context = Launcher.instance;
        this.themePrefs = AppSettings2.instance;
    }
}
