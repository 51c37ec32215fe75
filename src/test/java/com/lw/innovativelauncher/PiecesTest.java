/*
 * Checks the drawing pieces the launcher uses for icons and frames, and its small coroutine
 * helpers. Shape views and logo frames are drawn into bitmaps through the draw helper and probed
 * pixel by pixel, and red supplies a fixed red icon configuration. The drawer grid outline and a
 * polygon path are checked by their geometry. The last two tests call the main dispatcher and the
 * SwitchFunction2 functions directly, with no launcher.
 */
package com.lw.innovativelauncher;

import static com.lw.innovativelauncher.DrawerTest.all;
import static com.lw.innovativelauncher.LauncherTest.idle;
import static com.lw.innovativelauncher.LauncherTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.core.IconConfig;
import app.coroutines.ContextState;
import app.coroutines.MainDispatcherLoader;
import app.coroutines.MainLooperDispatcherFactory;
import app.coroutines.SequenceList;
import app.coroutines.SwitchFunction2;
import kotlin.coroutines.EmptyCoroutineContext;
import app.icon.LogoView;
import app.option.OptionsToggleFragment;
import app.shapes.CircleHighlight;
import app.shapes.HexagonBorder;
import app.shapes.SquareGradient;
import app.ui.touch.AppIconView;
import appgrid.AppGridView;
import decor.BaseDecorView;
import geometry.PolygonPathBuilder;

/** Icon shapes, the outline and logo frames, and the dispatcher pieces. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class PiecesTest {
    /**
     * Renders the view into a fresh transparent bitmap of the given size, so untouched pixels read
     * 0.
     */
    static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A 100-pixel shape with a 12-pixel edge, pure red given as hex with no hash, and iconPercent
     * 40; the pixel checks below rely on these values.
     */
    static IconConfig red() {
        IconConfig config = new IconConfig();
        config.size = 100;
        config.thickness = 12;
        config.color = "FF0000";
        config.iconPercent = 40;
        return config;
    }

    @Test
    public void homeIconsStandOnTheirShapes() {
        DrawerTest.startWithApps();
        List<AppIconView> icons = all(Launcher.instance.viewPager.getChildAt(0), AppIconView.class);
        // The first icon sits on a circle and the sixth on a hexagon, and the shape holds the very
        // same drawable as the app.
        assertTrue(icons.get(0).getChildAt(0) instanceof CircleHighlight);
        assertTrue(icons.get(5).getChildAt(0) instanceof HexagonBorder);
        assertSame(icons.get(0).app.icon, ((BaseDecorView) icons.get(0).getChildAt(0)).icon);
    }

    @Test
    public void shapesDrawTheirFillAndEdgeInTheConfigColourUnderTheIcon() {
        CircleHighlight circle = new CircleHighlight(RuntimeEnvironment.getApplication(), red());
        Bitmap bitmap = draw(circle, 100, 100);
        // Fill alpha 0x33 is 51 of 255, a fifth; the corner pixel at 2,2 lies outside the circle
        // and stays clear.
        assertEquals(Color.argb(0x33, 255, 0, 0), bitmap.getPixel(50, 10));
        assertEquals(0, bitmap.getPixel(2, 2));

        HexagonBorder hexagon = new HexagonBorder(RuntimeEnvironment.getApplication(), red());
        hexagon.icon = new ColorDrawable(Color.BLUE);
        bitmap = draw(hexagon, 100, 100);
        // The icon drawable covers the centre. At y 25 the fill shows at alpha 0x26, and x 94
        // falls on the opaque 12-pixel edge.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
        assertEquals(Color.argb(0x26, 255, 0, 0), bitmap.getPixel(50, 25));
        assertEquals(Color.RED, bitmap.getPixel(94, 50));

        bitmap = draw(new SquareGradient(RuntimeEnvironment.getApplication(), red()), 100, 100);
        // x 6 lies in the square's left edge, which is drawn in the opaque config colour.
        assertEquals(Color.RED, bitmap.getPixel(6, 50));
    }

    @Test
    public void polygonBuilderMakesARegularHexagon() {
        PolygonPathBuilder builder = new PolygonPathBuilder();
        // Centre 50,50, radius 40, six sides: vertices at x 10 and 90 give the width, and the top
        // edge lies 40 times sqrt(3)/2, about 34.64, above the centre, so at about 15.36.
        builder.build(50, 50, 40, 6);
        RectF bounds = new RectF();
        builder.path.computeBounds(bounds, true);
        assertEquals(10, bounds.left, 0.01);
        assertEquals(90, bounds.right, 0.01);
        assertEquals(50 - 40 * Math.sqrt(3) / 2, bounds.top, 0.01);
    }

    @Test
    public void drawerCellsAreOutlinedInsetByAFortieth() {
        Launcher launcher = DrawerTest.startWithApps();
        launcher.themeColor = "00FF00";
        AppGridView grid = all(launcher.allApps.rootView, AppGridView.class).get(0);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 200-pixel-wide cell gives a stroke of 200/40 = 5, so the outline shows in the theme
        // green at x 5, while x 1, outside the inset, stays clear.
        grid.drawOutline(new Canvas(bitmap), new Paint(Paint.ANTI_ALIAS_FLAG), new RectF(0, 0, 200, 100));
        assertEquals(5, grid.strokeWidth, 0);
        assertEquals(Color.GREEN, bitmap.getPixel(5, 50));
        assertEquals(0, bitmap.getPixel(1, 50));
    }

    @Test
    public void logoFramesTakeTheThemeColour() {
        Launcher launcher = start();
        LogoView frame = all(launcher.allApps.rootView, LogoView.class).get(0);
        // Drawer frames use variant 0 and the options panel header uses variant 1.
        assertEquals(0, frame.variant);
        launcher.handleGesture(2);
        LogoView header = all(((OptionsToggleFragment) launcher.activePanel).rootView, LogoView.class).get(0);
        assertEquals(1, header.variant);

        launcher.themeColor = "FF0000";
        // refreshUi pushes the new theme colour into frames already on screen.
        launcher.refreshUi();
        assertEquals("FF0000", frame.text);
        Bitmap bitmap = draw(header, header.width, header.height);
        assertEquals(Color.BLACK, bitmap.getPixel(header.width / 2, header.height / 2));
        // The header centre is black, while a point a quarter unit in and three units down takes
        // the theme red.
        assertEquals(Color.RED, bitmap.getPixel(header.unit / 4, header.unit * 3));
        draw(frame, frame.width, frame.height);
        // a frame under 40 wide and a frame with no size draw and return
        draw(new LogoView(launcher, 30, 30, "FF0000"), 30, 30);
        draw(new LogoView(0, 0, launcher, "FF0000"), 1, 1);
    }

    @Test
    public void theMainDispatcherRunsWorkOnTheMainLooper() {
        List<Thread> ran = new ArrayList<>();
        MainDispatcherLoader.mainDispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add(Thread.currentThread()));
        // dispatch only posts the block; it runs once the main looper is idled, on that looper's
        // thread.
        assertTrue(ran.isEmpty());
        idle(10);
        assertSame(Looper.getMainLooper().getThread(), ran.get(0));
        // Exactly one dispatcher factory is listed, and it is the main-looper one.
        assertEquals(1, SequenceList.sequenceAsList.size());
        assertTrue(SequenceList.sequenceAsList.iterator().next() instanceof MainLooperDispatcherFactory);
    }

    @Test
    public void switchFunctionsReturnCheckOrCastTheirFirstArgument() {
        Object first = new Object();
        assertSame(first, SwitchFunction2.returnFirst.invoke(first, "second"));
        assertNull(SwitchFunction2.returnNull.invoke(first, "second"));
        // returnNull still rejects a null first argument with a NullPointerException.
        assertThrows(NullPointerException.class, () -> SwitchFunction2.returnNull.invoke(null, "second"));
        ContextState state = new ContextState() {
        };
        assertSame(state, SwitchFunction2.castFirst.invoke(state, null));
        // castFirst casts its first argument to ContextState and ignores the second, so a plain
        // Object fails.
        assertThrows(ClassCastException.class, () -> SwitchFunction2.castFirst.invoke(first, null));
    }

    /**
     * Adapts a Runnable to JUnit's assertThrows, which takes its own throwing-runnable type.
     */
    static void assertThrows(Class<? extends Throwable> type, Runnable call) {
        org.junit.Assert.assertThrows(type, call::run);
    }
}
