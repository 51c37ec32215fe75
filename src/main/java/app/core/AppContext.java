/*
 * Keeps one app-wide pair of settings and app-list loader, reachable statically through get or
 * getInstance.
 */
package app.core;

import android.content.Context;

import x7.AppSettings2;

/** The app-wide settings and the app-list loader. */
public final class AppContext {
    public static AppContext current;
    public final AppSettings2 prefs;
    public final AppListLoader appListLoader;

    public AppContext(Context context, AppSettings2 prefs) {
        this.prefs = prefs;
        appListLoader = new AppListLoader(context.getPackageManager());
        // Each construction replaces the static instance, so get returns the latest one; before
        // any is built it returns null.
        current = this;
    }

    public static AppContext get() {
        return current;
    }

    public static AppContext getInstance() {
        return get();
    }
}
