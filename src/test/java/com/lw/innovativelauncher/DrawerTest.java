/*
 * Drives the home screen and app drawer through real touches on a 360x780 dp xxhdpi screen with
 * native graphics, so the pixel checks read real drawing. startWithApps installs nine packages
 * named com.example plus the lowercased label, then starts the launcher and idles 500 ms. Each
 * test then taps views, idles so posted work can run, and reads the next started activity's
 * package to tell whether a tap launched an app. The helpers all and pixels walk the view tree and
 * count drawn pixels.
 */
package com.lw.innovativelauncher;

import static com.lw.innovativelauncher.HomeTouchTest.longPress;
import static com.lw.innovativelauncher.HomeTouchTest.tap;
import static com.lw.innovativelauncher.LauncherTest.idle;
import static com.lw.innovativelauncher.LauncherTest.install;
import static com.lw.innovativelauncher.LauncherTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import allapps.AllAppsController;
import app.option.OptionsToggleFragment;
import app.ui.touch.AlphabetScrollView;
import app.ui.touch.AppIconView;
import app.ui.touch.SearchBarView;
import appgrid.AppGridView;
import applist.AppListView;
import com.lw.innovativelauncher.customkeyboard.CustomKeyboardView1;
import model.AppEntry;

/** The home's app icons and the app drawer with its search, buttons, keyboard and alphabet strip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class DrawerTest {
    /**
     * One label per starting letter, so each drawer section holds a single app. Foxtrot and Hotel
     * are the only labels containing "ot", and the home test expects eight of the nine on the
     * first page.
     */
    static final String[] LABELS = {"Alpha", "Bravo", "Camera", "Delta", "Echo", "Foxtrot", "Golf", "Hotel", "India"};

    static Launcher startWithApps() {
        for (String label : LABELS) {
            install("com.example." + label.toLowerCase(), label);
        }
        Launcher launcher = start();
        // The pause lets posted loading and layout settle before any view is inspected.
        idle(500);
        return launcher;
    }

    /**
     * Flattens the tree with LauncherTest.collect, then keeps the views of the given type in
     * collected order.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        LauncherTest.collect(root, views);
        List<T> found = new ArrayList<>();
        for (View view : views) {
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
        }
        return found;
    }

    static String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when no activity has been started since the last read. getNextStartedActivity
        // consumes the intent, so each call sees only the launches after the previous call.
        return intent == null ? null : intent.getComponent().getPackageName();
    }

    static void tapRect(View view, RectF rect) {
        tap(view, rect.centerX(), rect.centerY());
    }

    @Test
    public void homeIconsLaunchTheirAppByTheIconSquare() {
        Launcher launcher = startWithApps();
        List<AppIconView> icons = all(launcher.viewPager.getChildAt(0), AppIconView.class);
        assertEquals(8, icons.size());
        AppIconView icon = icons.get(0);
        // The top-left pixel lies outside the icon square and launches nothing. The next tap hits
        // the square's centre: horizontalGap/2 + iconSize/2 across and iconTop + iconSize/2 down.
        tap(icon, 1, 1);
        assertNull(started());
        tap(icon, icon.horizontalGap / 2f + icon.iconSize / 2f, icon.iconTop + icon.iconSize / 2f);
        assertEquals(icon.app.packageName, started());
    }

    @Test
    public void aSlotWithNoAppShowsNothing() {
        Launcher launcher = start();
        List<AppIconView> icons = all(launcher.viewPager.getChildAt(0), AppIconView.class);
        // With no apps installed, the page has exactly as many icon views as appList has entries,
        // so empty slots create none.
        assertEquals(launcher.appList.size(), icons.size());
    }

    static AppGridView section(Launcher launcher, String label) {
        for (AppGridView grid : all(launcher.allApps.rootView, AppGridView.class)) {
            // Matches a section by its first app's label; with one app per letter, each label
            // names exactly one section.
            if (((AppEntry) grid.apps.get(0)).label.equals(label)) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void drawerTapLaunchesAndLongPressShowsTheAppOptions() {
        Launcher launcher = startWithApps();
        AppGridView grid = section(launcher, "Camera");
        // A cell is the grid width divided by the column count. A tap at half a cell hits Camera,
        // while one at 3.5 cells lands in the fourth column, which is empty because the C section
        // holds one app.
        int cell = grid.getWidth() / grid.columns;
        tap(grid, cell / 2f, cell / 2f);
        assertEquals("com.example.camera", started());
        tap(grid, cell * 3.5f, cell / 2f);
        assertNull(started());

        // A long press on the same cell opens the options dialog, titled with the app's label, and
        // launches nothing.
        longPress(grid, cell / 2f, cell / 2f);
        assertEquals("APP_LIST_DIALOG", launcher.openDialogTag);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Camera", shadowOf(dialog).getTitle().toString());
        assertNull(started());
    }

    @Test
    public void listAndGridButtonsSwitchStoreAndRebuild() {
        Launcher launcher = startWithApps();
        SearchBarView bar = launcher.allApps.searchBar;
        // The list button stores LIST_TYPE both on the launcher and in the preferences. The rows
        // are then AppListView, and a tap at the centre of the first row launches Delta.
        tapRect(bar, bar.listButtonRect);
        idle(100);
        assertEquals("LIST_TYPE", launcher.appListType);
        assertEquals("LIST_TYPE", launcher.prefs.getString(R.string.pref_key__selected_app_list_type, null));
        AppListView row = (AppListView) section(launcher, "Delta");
        int rowHeight = row.cellHeight(row.getWidth());
        tap(row, row.getWidth() / 2f, rowHeight / 2f);
        assertEquals("com.example.delta", started());

        // Pressing list again must keep the very same row view, so nothing is rebuilt. Pressing
        // grid switches back and replaces it.
        tapRect(bar, bar.listButtonRect);
        idle(100);
        assertSame(row, section(launcher, "Delta"));
        tapRect(bar, bar.gridButtonRect);
        idle(100);
        assertEquals("GRID_TYPE", launcher.appListType);
        assertTrue(!(section(launcher, "Delta") instanceof AppListView));
    }

    @Test
    public void refreshReloadsTheAppsAndHidesTheLoadingView() {
        Launcher launcher = startWithApps();
        // Juliet is installed after start, so a J section appears only if the refresh button
        // reloads the apps.
        install("com.example.juliet", "Juliet");
        SearchBarView bar = launcher.allApps.searchBar;
        tapRect(bar, bar.refreshButtonRect);
        idle(100);
        assertEquals(View.GONE, launcher.allApps.loadingView.getVisibility());
        assertTrue(launcher.allApps.appsAdapter.sections.stream().anyMatch(s -> "J".equals(s.get("SECTION_ALPHABET"))));
    }

    @Test
    public void searchFiltersByLabelAndCloseBringsTheAppsBack() {
        Launcher launcher = startWithApps();
        AllAppsController drawer = launcher.allApps;
        SearchBarView bar = drawer.searchBar;
        // Opening search shows the search container and makes the apps INVISIBLE rather than GONE.
        // The filter starts with the full app list.
        tapRect(bar, bar.searchBoxRect);
        assertNotNull(bar.searchField);
        assertEquals(View.VISIBLE, drawer.searchContainer.getVisibility());
        assertEquals(View.INVISIBLE, drawer.appsContainer.getVisibility());
        assertEquals(launcher.appList.size(), drawer.filteredApps.size());

        // "ot" matches Foxtrot and Hotel only, hence two.
        bar.searchField.setText("ot");
        assertEquals(2, drawer.filteredApps.size());
        tapRect(bar, bar.clearButtonRect);
        assertEquals("", bar.searchField.getText().toString());

        tapRect(bar, bar.closeButtonRect);
        assertEquals(View.VISIBLE, drawer.appsContainer.getVisibility());
        assertEquals(View.GONE, drawer.searchContainer.getVisibility());
    }

    @Test
    public void searchTypesThroughTheCustomKeyboardOrAsksTheSystemOne() {
        Launcher launcher = startWithApps();
        SearchBarView bar = launcher.allApps.searchBar;
        tapRect(bar, bar.searchBoxRect);
        idle(100);
        // The first KeyboardView in the window is the custom keyboard, and tapping the centre of
        // its first key must type "q".
        KeyboardView keyboard = all(launcher.getWindow().getDecorView(), KeyboardView.class).get(0);
        Keyboard.Key key = keyboard.getKeyboard().getKeys().get(0);
        tap(keyboard, key.x + key.width / 2f, key.y + key.height / 2f);
        idle(100);
        assertEquals("q", bar.searchField.getText().toString());

        // After red is set, the pixel a twelfth of the key height in from the key's left edge, at
        // mid-height, must read pure red.
        CustomKeyboardView1.setColor("FF0000");
        Bitmap bitmap = Bitmap.createBitmap(keyboard.getWidth(), keyboard.getHeight(), Bitmap.Config.ARGB_8888);
        keyboard.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(key.x + key.height / 12, key.y + key.height / 2));

        // With the system-keyboard preference on, reopening search must add no KeyboardView and
        // must show the system soft input instead.
        launcher.prefs.putBoolean(R.string.pref_key__use_default_keyboard, true);
        tapRect(bar, bar.closeButtonRect);
        tapRect(bar, bar.searchBoxRect);
        idle(100);
        assertTrue(all(launcher.getWindow().getDecorView(), KeyboardView.class).isEmpty());
        assertTrue(shadowOf((InputMethodManager) launcher.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void theAlphabetStripScrollsToTheTouchedSection() {
        Launcher launcher = startWithApps();
        AlphabetScrollView strip = launcher.allApps.alphabetView;
        // Drawn first, because the touch checks read drawArea, startY and letterHeight.
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888)));
        // Action 0 is ACTION_DOWN. A down 5 px left of the draw area must not be consumed.
        assertTrue(!strip.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, strip.drawArea.left - 5, strip.startY + 5, 0)));

        // Row 1 is B, for Bravo. Touching it shows the bubble with B and scrolls until section 1
        // is the first visible item.
        touchRow(strip, 1);
        assertTrue(strip.bubbleVisible);
        assertEquals("B", strip.bubbleText);
        assertEquals(1, launcher.allApps.layoutManager.findFirstVisibleItemPosition());
        touchRow(strip, 0);
        assertEquals(0, launcher.allApps.layoutManager.findFirstVisibleItemPosition());
    }

    /** How many pixels of the view's drawing are exactly the colour. */
    static long pixels(View view, int color) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] all = new int[view.getWidth() * view.getHeight()];
        // Reads the whole bitmap into one array with a stride equal to the width, so every pixel
        // is counted once.
        bitmap.getPixels(all, 0, view.getWidth(), 0, 0, view.getWidth(), view.getHeight());
        return Arrays.stream(all).filter(pixel -> pixel == color).count();
    }

    @Test
    public void aNewThemeColourRedrawsTheStatusWidgetsTheLettersAndTheHomeIcons() {
        Launcher launcher = startWithApps();
        // Two choices on the options page, 1600 ms apart. Afterwards every checked view must hold
        // no pure red and at least one pixel of rgb(0x0B, 0xD3, 0x18).
        OptionsToggleFragment page = OptionsTest.open(launcher);
        OptionsTest.choose(page, 0);
        idle(1600);
        OptionsTest.choose(page, 2);
        List<View> views = new ArrayList<>(all(launcher.viewPager.getChildAt(0), AppIconView.class));
        views.add(launcher.viewRegistry.batteryView);
        views.add(launcher.viewRegistry.timeView);
        views.add(launcher.allApps.alphabetView);
        for (View view : views) {
            assertEquals(0, pixels(view, Color.RED));
            assertTrue(pixels(view, Color.rgb(0x0B, 0xD3, 0x18)) > 0);
        }
    }

    static void touchRow(AlphabetScrollView strip, int row) {
        // The touch lands at the centre of the row: startY + row × letterHeight + letterHeight/2.
        // For example, with letterHeight 40, row 1 is touched at startY + 60.
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, strip.drawArea.centerX(),
                strip.startY + row * strip.letterHeight + strip.letterHeight / 2f, 0));
        // Lets the work posted by the touch run before the caller checks the scroll.
        idle(100);
    }
}
