package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.lw.innovativelauncher.Launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.AppEntry;

/** Builds the list of launchable apps, sorted by label. */
public final class AppListLoader {
    public final PackageManager packageManager;
    public final List<AppEntry> apps = new ArrayList<>();
    public LoadCallback callback;
    public Object iconSource;

    public AppListLoader(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public final void reset() {
        apps.clear();
    }

    /** Adds the activity with its label and its icon, drawn in the theme colour unless the icons are the system's. */
    public final void addApp(ResolveInfo info, AppEntry entry, Object iconSource, boolean systemIcons, boolean defaultPack) {
        entry.label = String.valueOf(info.loadLabel(packageManager));
        entry.icon = info.loadIcon(packageManager);
        if (!systemIcons) {
            entry.icon = entry.icon.mutate();
            entry.icon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#" + Launcher.instance.getThemeColor()), PorterDuff.Mode.SRC_IN));
        }
        apps.add(entry);
    }

    /** Scans every MAIN/LAUNCHER activity again and hands the new list to the launcher. */
    public final void reload() {
        reset();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            AppEntry entry = new AppEntry();
            entry.packageName = info.activityInfo.packageName;
            entry.className = info.activityInfo.name;
            addApp(info, entry, iconSource, "SYSTEM".equals(Launcher.instance.getIconPackType()), true);
        }
        publish();
    }

    /** Sorts the apps by label and hands them to the launcher. */
    public final void publish() {
        Collections.sort(apps, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry a, AppEntry b) {
                return a.label.compareToIgnoreCase(b.label);
            }
        });
        Launcher.instance.onAppsLoaded(apps);
    }
}
