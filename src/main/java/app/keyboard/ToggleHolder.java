package app.keyboard;

import android.view.View;
import android.view.ViewGroup;

import app.base.BaseThemeFragment;
import x7.AppSettings2;

/** The custom keyboard's view, which the default-keyboard switch removes from and adds to container. */
public final class ToggleHolder extends BaseThemeFragment {
    public final ViewGroup container;
    public final View toggleView;
    public final AppSettings2 settings;

    public ToggleHolder(ViewGroup container, View toggleView) {
        setup();
        this.container = container;
        this.toggleView = toggleView;
        this.settings = this.themePrefs;
    }
}
