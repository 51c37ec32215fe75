package com.google.android.gms.common.internal;

import app.core.AppUtils;
import app.ui.touch.AllAppsAlphabetListener;
import model.AppEntry;

/** Holds its owner in f, and launches the app that a click hands to f(AppEntry). */
public class t_2 implements AllAppsAlphabetListener {
    public final Object f;

    public t_2(Object f) {
        this.f = f;
    }

    public final void f(AppEntry app) {
        AppUtils.launchApp(app);
    }
}
