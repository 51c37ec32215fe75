package model;

import android.graphics.drawable.Drawable;

/** One launchable app: its package, activity class, label and icon. */
public class AppEntry {
    public String packageName;
    public String className;
    public String label;
    public Drawable icon;
}
