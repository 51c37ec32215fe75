/*
 * Applies a chosen theme color across the launcher's preferences, then either reloads every
 * launcher app's icons or goes straight to a theme preview. applyThemeColor writes the color into
 * the launcher instance and several preference keys, then checks whether the current icon pack
 * supports color. If it does, it resets the shared app list loader, installs a ThemeApplyListener
 * as the loader's callback and feeds the loader every launcher activity; otherwise it calls
 * addPreviewView directly. initViews calls setup(), which gives the fragment its context, and
 * builds the overlay layouts and the color palette. addPreviewView sizes the preview to the real
 * display plus the navigation bar.
 */
package app.theme;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import app.listener.ThemeApplyListener;

import app.iconpack.IconPackManager;

import app.factory.WidgetFactory;

import java.util.ArrayList;

import app.state.ThemeState;

import app.preview.ThemeView;

import app.base.BaseThemeFragment;

import app.core.AppContext;
import app.core.AppListLoader;
import app.core.AppUtils;
import app.core.LoadCallback;

import app.colorpicker.ColorPickerHelper;

import model.AppEntry;

public abstract class ThemeSelector extends BaseThemeFragment {
    /**
     * Localized confirmation text, read from a string resource by initViews and null until then.
     */
    public String appliedText;
    public boolean applying = false;
    public RelativeLayout centerLayout;
    /**
     * Raw list of six-digit hex strings without a leading '#', filled by initViews. Each call
     * appends all 35 presets again, so calling initViews twice leaves duplicates.
     */
    public final ArrayList colorPalette = new ArrayList();
    public ColorPickerHelper colorPickerHelper;
    /**
     * Built by initViews together with centerLayout and messageLayout; all three stay null until
     * it runs, and it creates them without attaching them to any parent.
     */
    public RelativeLayout dimOverlay;
    public RelativeLayout messageLayout;

    /**
     * Writes the same color string to the launcher's theme color, the icon shape color and the
     * wallpaper color, and sets the wallpaper color index to -1. The theme id is read only after
     * these writes.
     */
    public static void applyThemeColor(final ThemeSelector themeSelector, final String color) {
        final int themeId;
        // Dereferences themeSelector before any write, so a null argument throws here and leaves
        // the preferences untouched.
        themeSelector.getClass();
        Launcher.instance.themeColor = color;
        Launcher.instance.prefs.putString(R.string.pref_key__theme_color, color);
        themeSelector.themePrefs.putString(R.string.pref_key__icon_shape_color, color);
        themeSelector.themePrefs.putInt(R.string.pref_key__wallpaper_color_index, -1);
        themeSelector.themePrefs.putString(R.string.pref_key__wallpaper_color, color);
        themeId = themeSelector.themePrefs.getThemeId();
        // -1 is treated as not yet loaded: the stored icon pack number replaces it, with 0 when no
        // preference exists, and the result is cached on the launcher instance for later calls.
        if (Launcher.instance.iconPackNo == -1) {
            Launcher.instance.iconPackNo = AppContext.get().prefs.getInt(R.string.pref_key__icon_pack_no, 0);
        }
        IconPackManager iconPack = IconPackManager.get(Launcher.instance.iconPackNo);
        if (iconPack.supportsColor) {
            // Colorable icon packs need every launcher app reloaded with the new color.
            themeSelector.themePrefs.putInt(R.string.pref_key__ip_clr_arr_index, 0);
            // Clears the ready flag and the cached icons so the reload below starts from an empty
            // cache.
            ThemeState.iconsReady = false;
            Launcher.loadedIcons.clear();
            // Built with the color and the theme id read above, and installed before the loader is
            // reset and filled; it is invoked below with the loaded apps.
            AppContext.get().appListLoader.callback = new ThemeApplyListener(themeSelector, color, themeId);
            final AppListLoader appListLoader = AppContext.get().appListLoader;
            appListLoader.reset();
            // Matches every activity that handles MAIN with the LAUNCHER category, which is each
            // app a home screen lists.
            final Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            for (ResolveInfo resolveInfo : appListLoader.packageManager.queryIntentActivities(intent, 0)) {
                try {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    AppEntry appEntry = new AppEntry();
                    appEntry.packageName = activityInfo.packageName;
                    appEntry.className = activityInfo.name;
                    // The two flags tell addApp whether the icon pack type is the literal "SYSTEM"
                    // and whether it equals the launcher's default type. An exception for one
                    // entry is swallowed, so a single failing app does not stop the rest from
                    // loading.
                    appListLoader.addApp(resolveInfo, appEntry, appListLoader.iconSource, Launcher.instance.getIconPackType().equals("SYSTEM"), Launcher.instance.getIconPackType().equals(Launcher.instance.getDefaultIconPackType()));
                } catch (Exception e) {
                }
            }
            // The callback is read back from the loader. It runs synchronously on this thread with
            // the filled app list, after every entry has been added.
            LoadCallback loadCallback = appListLoader.callback;
            if (loadCallback != null) {
                loadCallback.onLoaded(appListLoader.apps);
            }
        } else {
            // Packs without color support need no icon reload, so the preview is built at once.
            themeSelector.addPreviewView(themeId, color);
        }
    }

    /**
     * setup() must run before this method reads context. The dim overlay starts as GONE and is
     * clickable, so when shown it takes touches meant for views beneath it. Both other layouts use
     * MATCH_PARENT and CENTER_IN_PARENT.
     */
    public final void initViews() {
        setup();
        this.appliedText = this.context.getResources().getString(R.string.theme_color_applied);
        this.dimOverlay = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.dimOverlay.setLayoutParams(layoutParams);
        this.dimOverlay.setBackgroundColor(Color.parseColor("#D9000000"));
        this.dimOverlay.setClickable(true);
        this.dimOverlay.setVisibility(View.GONE);
        this.centerLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.centerLayout.setLayoutParams(layoutParams2);
        this.messageLayout = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.messageLayout.setLayoutParams(layoutParams3);
        Launcher.instance.refreshUi();
        // Preset theme colors offered to the user.
        this.colorPalette.add("FF0000");
        this.colorPalette.add("FFCD02");
        this.colorPalette.add("0BD318");
        this.colorPalette.add("87CEFA");
        this.colorPalette.add("01FDD7");
        this.colorPalette.add("FF2D55");
        this.colorPalette.add("C86EDF");
        this.colorPalette.add("808000");
        this.colorPalette.add("E91E63");
        this.colorPalette.add("F0A30A");
        this.colorPalette.add("A04000");
        this.colorPalette.add("647687");
        this.colorPalette.add("EF4DB6");
        this.colorPalette.add("b3ffb3");
        this.colorPalette.add("6A00FF");
        this.colorPalette.add("A20025");
        this.colorPalette.add("FFFFFF");
        this.colorPalette.add("CCCCCC");
        this.colorPalette.add("76608A");
        this.colorPalette.add("87794E");
        this.colorPalette.add("D80073");
        this.colorPalette.add("6D8764");
        this.colorPalette.add("825A2C");
        this.colorPalette.add("4d79ff");
        this.colorPalette.add("ff6600");
        this.colorPalette.add("AA00FF");
        this.colorPalette.add("1BA1E2");
        this.colorPalette.add("026911");
        this.colorPalette.add("82305f");
        this.colorPalette.add("9e8c00");
        this.colorPalette.add("f5b66e");
        this.colorPalette.add("d3fc19");
        this.colorPalette.add("b0e69a");
        this.colorPalette.add("217f8a");
        this.colorPalette.add("abe7eb");
    }

    /**
     * Does nothing when themeId is -1. Otherwise it builds the preview through WidgetFactory with
     * the given color and hands it to AppUtils.applyView.
     */
    public final void addPreviewView(int themeId, String color) {
        if (-1 != themeId) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Without an activity the metrics stay zero, and the ratio below is NaN, which adds no
            // width.
            if (this.activity != null) {
                this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            }
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // Scaling the nav bar height by the width/height ratio grows both sides in proportion.
            // For a 1080x2400 display and a 120 px bar, ratio 0.45 gives 2520 high and
            // 54+1080=1134 wide, still 0.45.
            float ratio = (float) widthPixels / heightPixels;
            int viewHeight = AppUtils.getNavBarHeight() + heightPixels;
            int viewWidth = (int) (AppUtils.getNavBarHeight() * ratio) + widthPixels;
            // Catches any exception from creating or applying the selected theme. The fallback is
            // not guarded, so a failure there reaches the caller.
            try {
                ThemeView themeView = WidgetFactory.create(themeId, this.context, viewWidth, viewHeight, color, -1, false);
                themeView.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
                themeView.setBackgroundColor(Color.TRANSPARENT);
                AppUtils.applyView(themeView, this.context, viewWidth, viewHeight);
            } catch (Exception e) {
                // Fall back to theme 1 when the selected one cannot be built.
                ThemeView themeView = WidgetFactory.create(1, this.context, viewWidth, viewHeight, color, -1, false);
                themeView.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
                themeView.setBackgroundColor(Color.TRANSPARENT);
                AppUtils.applyView(themeView, this.context, viewWidth, viewHeight);
            }
        }
    }
}
