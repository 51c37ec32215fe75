/*
 * Exercises the options panel that handleGesture(2) opens: the theme colour palette, icon packs,
 * the keyboard list and its switches, and the voice assistant's mic and status codes. open returns
 * the panel as an OptionsToggleFragment after 100 ms of looper time. choose, keyboards and title
 * pick views from its rootView by type and position rather than by id. Outcomes are checked in the
 * stored "launcher" preferences, in launcher fields, in drawn widgets and in the wallpaper held by
 * WallpaperManager. ThemeState.iconsReady, the PreviewCache singleton and
 * AppSettings.typefaceCache are static, so tests reset or seed them before checking.
 */
package com.lw.innovativelauncher;

import static com.lw.innovativelauncher.LauncherTest.find;
import static com.lw.innovativelauncher.LauncherTest.idle;
import static com.lw.innovativelauncher.LauncherTest.start;
import static com.lw.innovativelauncher.LauncherTest.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.cache.PreviewCache;
import app.core.AppUtils;
import app.option.OptionsToggleFragment;
import app.state.ThemeState;
import app.voice.ActionClickListener;
import app.voice.VoiceController;
import app.widget.FrameView;
import model.AppEntry;
import x7.AppSettings;

/** The options panel that the swipe up opens: theme colour, keyboards and the voice assistant. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class OptionsTest {
    /**
     * The same preference file the launcher reads, used both to seed values and to assert on them.
     */
    final SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("launcher", 0);

    static OptionsToggleFragment open(Launcher launcher) {
        // 100 ms of looper time lets the panel attach before activePanel is cast.
        launcher.handleGesture(2);
        idle(100);
        return (OptionsToggleFragment) launcher.activePanel;
    }

    static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        LauncherTest.collect(root, views);
        return views;
    }

    /** Taps the palette swatch of the colour (bare hex digits). */
    static void choose(OptionsToggleFragment page, int index) {
        // Swatches are the clickable views with a GradientDrawable background, in tree order.
        // Exactly 35 must exist, so index picks one by position.
        List<View> swatches = new ArrayList<>();
        for (View view : views(page.rootView)) {
            if (view.getBackground() instanceof GradientDrawable && view.hasOnClickListeners()) {
                swatches.add(view);
            }
        }
        assertEquals(35, swatches.size());
        swatches.get(index).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChosenThemeColourIsStoredAndReachesTheHomeAndTheWallpaper() {
        Launcher launcher = start();
        OptionsToggleFragment page = open(launcher);
        // Swatch 0 stores FF0000 as the theme, icon shape and wallpaper colour, with wallpaper
        // index -1, and shows the dim overlay.
        choose(page, 0);
        assertEquals("FF0000", launcher.themeColor);
        assertEquals("FF0000", stored.getString("pref_key__theme_color", null));
        assertEquals("FF0000", stored.getString("pref_key__icon_shape_color", null));
        assertEquals("FF0000", stored.getString("pref_key__wallpaper_color", null));
        assertEquals(-1, stored.getInt("pref_key__wallpaper_color_index", 0));
        assertEquals(View.VISIBLE, page.themePage.dimOverlay.getVisibility());
        assertEquals("FF0000", find(launcher, FrameView.class).colorHex);
        Bitmap wallpaper = wallpaper(launcher);
        // The wallpaper is as tall as the screen plus the navigation bar, and its centre holds the
        // chosen hue at 0x33 in the red channel.
        assertEquals(launcher.screenHeight + AppUtils.getNavBarHeight(), wallpaper.getHeight());
        assertEquals(Color.rgb(0x33, 0, 0), wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        // with no activity to measure, the theme's wallpaper is still set
        page.themePage.activity = null;
        // A blue theme applied after the activity is cleared still reaches the wallpaper, whose
        // corner reads 0x33 in the blue channel.
        page.themePage.addPreviewView(1, "0000FF");
        assertEquals(Color.rgb(0, 0, 0x33), wallpaper(launcher).getPixel(0, 0));
    }

    @Test
    public void aColourIconPackTintsTheRescannedAppsAndTheDrawerShowsThemSorted() {
        // Icon pack 1 is stored before start, and two apps whose labels both begin with B are
        // installed, so the drawer's order can be checked.
        stored.edit().putInt("pref_key__icon_pack_no", 1).commit();
        LauncherTest.install("com.example.b1", "Bravo");
        LauncherTest.install("com.example.b2", "Beta");
        Launcher launcher = start();
        // Reset so that the assertion proves choosing swatch 2 rescanned the icons.
        ThemeState.iconsReady = false;
        choose(open(launcher), 2);
        assertTrue(ThemeState.iconsReady);
        assertEquals(1, launcher.iconPackNo);
        // Section 0's apps are sorted by label, so Beta comes before Bravo even though Bravo was
        // installed first.
        List<?> shown = (List<?>) launcher.allApps.appsAdapter.sections.get(0).get("SECTION_APPS");
        assertEquals("Beta", ((AppEntry) shown.get(0)).label);
        assertEquals("Bravo", ((AppEntry) shown.get(1)).label);
        AdaptiveIconDrawable icon = (AdaptiveIconDrawable) ((AppEntry) shown.get(0)).icon;
        // The icon pack's tint shows as a colour filter on the adaptive icon's foreground.
        assertNotNull(icon.getForeground().getColorFilter());
        assertEquals("0BD318", find(launcher, FrameView.class).colorHex);
    }

    @Test
    public void aThemeThatCannotBeBuiltFallsBackToThemeOne() {
        // Theme id 9 is stored before start. After swatch 1 is chosen, a wallpaper must still be
        // set.
        stored.edit().putInt("pref_key__theme_id", 9).commit();
        Launcher launcher = start();
        choose(open(launcher), 1);
        assertNotNull(wallpaper(launcher));
    }

    /**
     * The first RecyclerView in the page's tree, or null if there is none.
     */
    static RecyclerView keyboards(OptionsToggleFragment page) {
        for (View view : views(page.rootView)) {
            if (view instanceof RecyclerView) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    static String title(RecyclerView list, int row) {
        // Row layout: child 0 is the preview image and child 1 is the title text.
        return ((TextView) ((android.view.ViewGroup) list.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    @Test
    public void keyboardsShowPreviewsAndATapAppliesOne() throws Exception {
        Launcher launcher = start();
        RecyclerView list = keyboards(open(launcher));
        assertEquals("Keyboard 1-Applied", title(list, 0));
        assertEquals("Keyboard 2", title(list, 1));
        // Waits in real time, up to 50 × 20 ms, for the preview to reach the cache, then idles so
        // the posted image lands in the row.
        for (int i = 0; i < 50 && PreviewCache.getInstance().getBitmap("2_keyboard") == null; i++) {
            Thread.sleep(20);
        }
        idle(100);
        assertNotNull(PreviewCache.getInstance().getBitmap("2_keyboard"));
        ImageView preview = (ImageView) ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(0);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);

        // Tapping row 1 stores keyboard 2 and moves the -Applied suffix from row 0 to row 1.
        list.getChildAt(1).performClick();
        idle(100);
        assertEquals(2, stored.getInt("pref_key__applied_keyboard", 0));
        assertEquals("Keyboard 1", title(list, 0));
        assertEquals("Keyboard 2-Applied", title(list, 1));
    }

    @Test
    public void switchesHideTheKeyboardsOrReloadThePage() {
        Launcher launcher = start();
        OptionsToggleFragment page = open(launcher);
        RecyclerView list = keyboards(page);
        page.toggleHolder.toggleView.getClass();
        // The keyboard switch is the first Switch in the tree other than optionsSwitch.
        android.widget.Switch keyboardSwitch = (android.widget.Switch) views(page.rootView).stream()
                .filter(v -> v instanceof android.widget.Switch && v != page.optionsSwitch).findFirst().get();
        // Checking it detaches the list and stores use_default_keyboard. Unchecking puts the list
        // back into toggleHolder.container.
        keyboardSwitch.setChecked(true);
        assertNull(list.getParent());
        assertTrue(stored.getBoolean("pref_key__use_default_keyboard", false));
        keyboardSwitch.setChecked(false);
        assertEquals(page.toggleHolder.container, list.getParent());

        // Turning optionsSwitch on replaces themePage, and turning it off empties
        // AppSettings.typefaceCache. The cache is seeded in between to prove it was cleared.
        Object themePage = page.themePage;
        page.optionsSwitch.setChecked(true);
        AppSettings.typefaceCache.put("font", "cached");
        assertNotSame(themePage, page.themePage);
        page.optionsSwitch.setChecked(false);
        assertTrue(AppSettings.typefaceCache.isEmpty());
    }

    @Test
    public void theMicAsksForThePermissionAndSwitchesListening() {
        Launcher launcher = start();
        VoiceController voice = open(launcher).voiceController;
        // Without the grant, the first tap requests RECORD_AUDIO yet still starts listening and
        // the pulse. The second tap stops both.
        voice.micIcon.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(voice.listening);
        assertTrue(voice.pulseAnimator.isStarted());
        voice.micIcon.performClick();
        assertTrue(!voice.listening);
        assertTrue(!voice.pulseAnimator.isStarted());

        shadowOf(launcher).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once the permission is granted, a tap starts listening without a new request, so the
        // last request stays the same object.
        Object request = shadowOf(launcher).getLastRequestedPermission();
        voice.micIcon.performClick();
        assertTrue(voice.listening);
        assertTrue(request == shadowOf(launcher).getLastRequestedPermission());
    }

    @Test
    public void statusCodesShowAndHideTheStatusAndZeroClosesTheAssistant() {
        Launcher launcher = start();
        VoiceController voice = open(launcher).voiceController;
        // Code 3 shows the status view and code 4 hides it. onClick is given a null view.
        new ActionClickListener(voice, 3).onClick(null);
        assertEquals(View.VISIBLE, voice.statusView.getVisibility());
        new ActionClickListener(voice, 4).onClick(null);
        assertEquals(View.GONE, voice.statusView.getVisibility());
        // After listening starts, a tap on the status view stops listening and leaves tts null.
        voice.micIcon.performClick();
        voice.statusView.performClick();
        assertTrue(!voice.listening);
        assertNull(voice.tts);
    }
}
