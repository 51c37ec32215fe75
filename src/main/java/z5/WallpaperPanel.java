/*
 * Holds the wallpaper panel's shared state. initialize reads the launcher, derives padding from
 * the screen width, fixes black background and white text, and takes the accent colour and
 * typeface from the theme. It then makes the root layout, the title and a text close button.
 * createHeader reuses those two views, so it needs initialize first. It can succeed only once,
 * because adding a view that already has a parent throws IllegalStateException.
 */
package z5;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.innovativelauncher.Launcher;

import app.core.AppUtils;

/** The wallpaper panel: sizes and colours, the root layout, and a header with title and close button. */
public final class WallpaperPanel {
    public Launcher launcher;
    public int width, padding, topPadding;
    // colours are hex digits without '#'
    public String backgroundColor, textColor, accentColor;
    public float textScale;
    public Typeface typeface;
    public RelativeLayout rootLayout;
    public TextView titleView;
    public View closeButton;
    public WallpaperPreviewView previewView;
    public View loadingView;

    public void initialize() {
        launcher = Launcher.instance;
        width = launcher.screenWidth;
        // A fortieth of the screen width: on a 1080-pixel screen, padding is 27 px and topPadding
        // 54 px.
        padding = width / 40;
        topPadding = padding * 2;
        backgroundColor = "000000";
        textColor = "FFFFFF";
        accentColor = launcher.getThemeColor();
        textScale = 1f;
        typeface = launcher.getThemeTypeface();
        rootLayout = new RelativeLayout(launcher);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(launcher);
        AppUtils.styleText(titleView, 18, textScale, textColor, typeface, 1);
        TextView close = new TextView(launcher);
        // The close button is a plain TextView showing a single glyph, padded on its sides only.
        close.setText("\u2715");
        close.setPadding(padding, 0, padding, 0);
        AppUtils.styleText(close, 18, textScale, textColor, typeface, 1);
        closeButton = close;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public View createHeader() {
        LinearLayout header = new LinearLayout(launcher);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // The left inset is twice the right one, and the bottom padding separates the header from
        // what follows.
        header.setPadding(padding * 2, 0, padding, padding);
        // Width 0 with weight 1, and -2 being WRAP_CONTENT, lets the title take all the width the
        // close button leaves, keeping the button at the right edge.
        header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        header.addView(closeButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return header;
    }
}
