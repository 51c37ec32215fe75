/*
 * Drives the launcher under Robolectric on a 1080 by 2340 pixel screen (360 by 780 dp at xxhdpi)
 * to check the sliding panel and the wallpaper panel. Each test starts a fresh launcher through
 * the LauncherTest helpers, opens panels with gesture codes or flings on the home view, and lets
 * animations finish with settle or idle before asserting. The pick helper walks the whole
 * wallpaper flow: it opens the options panel, clicks its Wallpaper entry, answers the content
 * request with bytes registered for a content URI, and returns whatever panel the launcher then
 * holds as active. The png helper supplies those bytes.
 */
package com.lw.innovativelauncher;

import static com.lw.innovativelauncher.LauncherTest.find;
import static com.lw.innovativelauncher.LauncherTest.idle;
import static com.lw.innovativelauncher.LauncherTest.settle;
import static com.lw.innovativelauncher.LauncherTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.PanelStateHandler;
import app.widget.DotGridView;
import app.icon.ApplyButton;
import z5.WallpaperPanel;

/** The sliding panel and the wallpaper panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class PanelsTest {
    @Test
    public void openingAPanelHidesTheHomeAndClosingBringsItBack() {
        Launcher launcher = start();
        // Code 2 opens the options panel; while it is open the home container is gone, panel
        // dragging and page swiping are off, and the backdrop is fully opaque.
        launcher.handleGesture(2);
        settle(launcher);
        assertEquals(View.GONE, launcher.container.getVisibility());
        assertFalse(launcher.slidingPanel.isTouchEnabled());
        assertFalse(launcher.viewPager.pagingEnabled);
        assertEquals(1f, launcher.panelBackground.getAlpha(), 0f);

        // Code 5 reverses each of those effects and clears the open panel view.
        launcher.handleGesture(5);
        settle(launcher);
        assertNull(launcher.openPanelView);
        assertEquals(View.VISIBLE, launcher.container.getVisibility());
        assertTrue(launcher.slidingPanel.isTouchEnabled());
        assertTrue(launcher.viewPager.pagingEnabled);
        assertEquals(0f, launcher.panelBackground.getAlpha(), 0f);
    }

    @Test
    public void backAndTheCloseCodesCloseThePanelEvenAfterAFailedWallpaperLoad() {
        Launcher launcher = start();
        View home = (View) find(launcher, DotGridView.class).getParent();
        // An upward fling from y 1800 to 600 expands the panel; back then collapses it and empties
        // the panel host.
        HomeTouchTest.fling(home, 500, 1800, 500, 600);
        settle(launcher);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        launcher.onBackPressed();
        settle(launcher);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
        assertEquals(0, launcher.panelHost.getChildCount());
        assertEquals(View.VISIBLE, launcher.container.getVisibility());
        // A leftward fling from x 900 to 200 at one height moves the pager to page 1, which is
        // checked before gesture 4 runs.
        HomeTouchTest.fling(home, 900, 1200, 200, 1200);
        assertEquals(1, launcher.viewPager.getCurrentItem());
        launcher.handleGesture(4);

        // Zero stands for a back press, while 3 and 5 go to handleGesture. Each round reopens the
        // panel and feeds three bytes that are no image, so the load fails. No panel view is left
        // open, yet the sliding panel stays expanded, and each close must still collapse it.
        for (int code : new int[] {0, 3, 5}) {
            pick(launcher, new byte[] {1, 2, 3});
            settle(launcher);
            assertNull(launcher.openPanelView);
            assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
            if (code == 0) {
                launcher.onBackPressed();
            } else {
                launcher.handleGesture(code);
            }
            settle(launcher);
            assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
        }
        // With the panel collapsed, the panel no longer consumes back, so it finishes the
        // activity.
        assertFalse(launcher.isFinishing());
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void otherPanelStatesChangeNothing() {
        Launcher launcher = start();
        // The handler is built directly on the container and fed only the dragging and anchored
        // states, so visibility, paging and panelOffset must stay at their start values.
        PanelStateHandler handler = new PanelStateHandler(launcher, launcher.container);
        handler.onPanelStateChanged(SlidingUpPanelLayout.PanelState.DRAGGING);
        handler.onPanelStateChanged(SlidingUpPanelLayout.PanelState.ANCHORED);
        assertEquals(View.VISIBLE, launcher.container.getVisibility());
        assertTrue(launcher.viewPager.pagingEnabled);
        assertEquals(0f, launcher.panelOffset, 0f);
    }

    /**
     * Flattens the tree under root with LauncherTest.collect and returns the first view of the
     * type, or null when none matches.
     */
    static <T> T findIn(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        LauncherTest.collect(root, views);
        return type.cast(views.stream().filter(type::isInstance).findFirst().orElse(null));
    }

    /** Picks an image of the size through the options panel's wallpaper entry. */
    static Object pick(Launcher launcher, byte[] image) {
        launcher.handleGesture(2);
        List<View> views = new ArrayList<>();
        LauncherTest.collect(launcher.openPanelView, views);
        // get throws if the open panel has no TextView reading exactly Wallpaper.
        views.stream().filter(v -> v instanceof TextView && "Wallpaper".contentEquals(((TextView) v).getText()))
                .findFirst().get().performClick();
        Intent request = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        Uri uri = Uri.parse("content://pictures/1");
        // Registered before the result is delivered, so the launcher finds the bytes when it
        // handles the URI.
        shadowOf(launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        // One second of idle time lets the load finish before activePanel is read.
        idle(1000);
        return launcher.activePanel;
    }

    /**
     * Encodes a solid blue bitmap of the given size as PNG; the quality argument has no effect for
     * this lossless format.
     */
    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void aPickedImageIsFittedToTheScreen() {
        Launcher launcher = start();
        WallpaperPanel panel = (WallpaperPanel) pick(launcher, png(400, 300));
        // 400 by 300 scaled by 1080/400 = 2.7 gives 1080 by 810, filling the screen width.
        assertEquals(1080, panel.previewView.bitmap.getWidth());
        assertEquals(810, panel.previewView.bitmap.getHeight());
        assertEquals(panel.rootLayout, launcher.openPanelView);

        panel = (WallpaperPanel) pick(launcher, png(300, 400));
        // 300 by 400 scaled by 2340/400 = 5.85 gives 1755 by 2340, filling the screen height, so a
        // taller image is fitted to height rather than to width.
        assertEquals(1755, panel.previewView.bitmap.getWidth());
        assertEquals(2340, panel.previewView.bitmap.getHeight());
    }

    @Test
    public void applySetsTheWallpaperThatShowsBehindTheHome() {
        Launcher launcher = start();
        WallpaperPanel panel = (WallpaperPanel) pick(launcher, png(400, 300));
        findIn(panel.rootLayout, ApplyButton.class).performClick();
        // The loading view shows right after the click; the wallpaper can only be read after
        // idling.
        assertEquals(View.VISIBLE, panel.loadingView.getVisibility());
        idle(1000);
        Bitmap wallpaper = LauncherTest.wallpaper(launcher);
        assertNotNull(wallpaper);
        assertEquals(1080, wallpaper.getWidth());
        assertNull(launcher.openPanelView);
        settle(launcher);
        // After settling, a home pixel shows the blue of the picked image.
        assertEquals(Color.BLUE, LauncherTest.screen(launcher).getPixel(224, 671));
    }

    @Test
    public void closeDropsTheWallpaperPanel() {
        Launcher launcher = start();
        WallpaperPanel panel = (WallpaperPanel) pick(launcher, png(400, 300));
        // The close button alone, with no gesture or back press, clears the open panel view.
        panel.closeButton.performClick();
        assertNull(launcher.openPanelView);
    }
}
