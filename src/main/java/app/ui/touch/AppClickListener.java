package app.ui.touch;

import app.core.AppUtils;
import model.AppEntry;

/** Holds its owner, and launches the app that a click hands to onAppClick(AppEntry). */
public class AppClickListener implements AllAppsAlphabetListener {
    public final Object owner;

    public AppClickListener(Object owner) {
        this.owner = owner;
    }

    public final void onAppClick(AppEntry app) {
        AppUtils.launchApp(app);
    }
}
