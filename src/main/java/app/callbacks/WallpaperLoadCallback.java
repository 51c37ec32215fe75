/*
 * Once a wallpaper bitmap arrives, scales it to the display's real size while keeping its aspect
 * ratio. It then builds a WallpaperPanel around it: a header with a close button, a preview, an
 * apply button and a hidden loading overlay. Finally it opens the panel as the launcher's open
 * panel view. Window metrics come from the launcher field, while openPanelView is set on
 * target.owner cast to Launcher.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.R;

import app.icon.ApplyButton;
import app.ui.touch.AppClickListener;
import app.core.AppUtils;
import z2.ImageLoadCallback;
import z5.WallpaperClickListener;
import z5.WallpaperPanel;
import z5.WallpaperPreviewView;

public final class WallpaperLoadCallback extends ImageLoadCallback {
    public final  Launcher launcher;
    public final  AppClickListener target;
    public WallpaperLoadCallback(Launcher launcher, AppClickListener target) {
        this.launcher = launcher;
        this.target = target;
    }
    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadFailed() {
        // The exception is only created to print a stack trace and is never thrown. Clearing
        // openPanelView leaves no panel recorded as open after a failed load.
        Exception error = new Exception("Image load failed");
        ((Launcher) this.target.owner).openPanelView = null;
        error.printStackTrace();
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap wallpaper = (Bitmap) resource;
        int originalWidth = wallpaper.getWidth();
        int originalHeight = wallpaper.getHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.launcher.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Landscape images keep the screen width; others, squares included, keep the screen
        // height. On a 1080×2400 screen, 2000×1000 (ratio 2.0) becomes 1080×540, and 1000×2000
        // (ratio 0.5) becomes 1200×2400, which is wider than the screen.
        float ratio = (float) originalWidth / originalHeight;
        // keep the image's aspect ratio, fitted to the screen's real size
        if (originalWidth > originalHeight) {
            screenHeight = Math.round(screenWidth / ratio);
        } else {
            screenWidth = Math.round(screenHeight * ratio);
        }

        // The preview below shows this scaled copy, not the original bitmap.
        Bitmap wallpaperFinal = Bitmap.createScaledBitmap(wallpaper, screenWidth, screenHeight, true);
        Launcher target = (Launcher) this.target.owner;
        WallpaperPanel wallpaperPanel = new WallpaperPanel();
        wallpaperPanel.initialize();
        // The panel becomes the active panel before any of its views are built.
        Launcher.instance.activePanel = wallpaperPanel;
        LinearLayout linearLayout = new LinearLayout(wallpaperPanel.launcher);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, wallpaperPanel.topPadding, 0, wallpaperPanel.padding);
        // This needs "#" plus the colour, and the overlay below needs "#80" plus it. For both to
        // parse, backgroundColor must be bare RRGGBB hex.
        linearLayout.setBackgroundColor(Color.parseColor("#" + wallpaperPanel.backgroundColor));
        wallpaperPanel.rootLayout.addView(linearLayout);
        wallpaperPanel.setTitle(wallpaperPanel.launcher.getResources().getString(R.string.wallpaper));
        linearLayout.addView(wallpaperPanel.createHeader());
        wallpaperPanel.closeButton.setOnClickListener(new WallpaperClickListener(wallpaperPanel, 0));
        wallpaperPanel.previewView = new WallpaperPreviewView(Launcher.instance);
        LinearLayout.LayoutParams half_params = new LinearLayout.LayoutParams(wallpaperPanel.width, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        wallpaperPanel.previewView.setLayoutParams(half_params);
        wallpaperPanel.previewView.setBackgroundColor(Color.TRANSPARENT);
        wallpaperPanel.previewView.setImageBitmap(wallpaperFinal);
        linearLayout.addView(wallpaperPanel.previewView);
        // With a panel width of 1000, the button is 760×150, and setX below places it at x=130.
        int small_btn_width = (int) (wallpaperPanel.width * 0.76F);
        int small_btn_height = (int) (0.15F * wallpaperPanel.width);

        ApplyButton apply_btn = new ApplyButton(small_btn_width, small_btn_height, wallpaperPanel.launcher, wallpaperPanel.accentColor);
        RelativeLayout.LayoutParams apply_btn_params = new RelativeLayout.LayoutParams(small_btn_width, small_btn_height);
        apply_btn_params.setMargins(wallpaperPanel.padding, wallpaperPanel.padding, wallpaperPanel.padding * 2, wallpaperPanel.padding);
        apply_btn.setLayoutParams(apply_btn_params);
        // The rule goes into the same params object already set on the button, so the button still
        // holds it.
        apply_btn_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // setX shifts the drawn position after layout and overrides where margins or rules would
        // place it.
        apply_btn.setX(wallpaperPanel.width * 13 / 100.0f);
        apply_btn.setGravity(Gravity.CENTER);
        apply_btn.setBackgroundColor(Color.TRANSPARENT);
        apply_btn.setOnClickListener(new WallpaperClickListener(wallpaperPanel, 1));
        Launcher context = wallpaperPanel.launcher;
        String apply = context.getString(R.string.apply);
        LinearLayout applyLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rlLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        applyLayout.setLayoutParams(rlLayoutParams);
        applyLayout.setOrientation(LinearLayout.HORIZONTAL);
        applyLayout.setGravity(Gravity.CENTER);
        apply_btn.addView(applyLayout);
        ImageView icon = new ImageView(context);
        // The check icon is a square three paddings on each side.
        RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(wallpaperPanel.padding * 3, wallpaperPanel.padding * 3);
        icon_params.addRule(RelativeLayout.CENTER_VERTICAL);
        icon.setLayoutParams(icon_params);
        icon.setImageResource(R.drawable.right_check);
        applyLayout.addView(icon);
        TextView confirmText = new TextView(context);
        RelativeLayout.LayoutParams confirm_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        confirm_params.setMargins(wallpaperPanel.padding / 2, 0, 0, 0);
        confirmText.setLayoutParams(confirm_params);
        confirmText.setText(apply);
        confirmText.setGravity(Gravity.LEFT | Gravity.CENTER);
        AppUtils.styleText(confirmText, 12, wallpaperPanel.textScale, "FFFFFF", wallpaperPanel.typeface, 1);
        applyLayout.addView(confirmText);
        linearLayout.addView(apply_btn);
        // The "#80" prefix gives the overlay's background 0x80 alpha, about half opacity, over the
        // panel colour.
        wallpaperPanel.loadingView = AppUtils.createLoadingView(wallpaperPanel.width, wallpaperPanel.padding, wallpaperPanel.launcher.getResources().getString(R.string.please_wait), "#80" + wallpaperPanel.backgroundColor, "#" + wallpaperPanel.textColor);
        RelativeLayout.LayoutParams preloader_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        wallpaperPanel.loadingView.setLayoutParams(preloader_params);
        // Added after the content layout, so it draws on top of it. It stays GONE until something
        // makes it visible.
        wallpaperPanel.rootLayout.addView(wallpaperPanel.loadingView);
        wallpaperPanel.loadingView.setVisibility(View.GONE);
        // openPanelView must be set before showPanel, which is given that same view.
        target.openPanelView = wallpaperPanel.rootLayout;
        AppUtils.showPanel(target.openPanelView, "WALLPAPER_GALLERY");
    }
}
