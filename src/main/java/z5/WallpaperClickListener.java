package z5;

import android.app.WallpaperManager;
import android.view.View;

import java.io.IOException;

import app.core.AppUtils;

/** Action 0 closes the wallpaper panel; 1 sets the previewed picture as the wallpaper, then closes it. */
public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperPanel panel;
    public final int action;

    public WallpaperClickListener(WallpaperPanel panel, int action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != 1) {
            AppUtils.closeOverlay();
            return;
        }
        panel.loadingView.setVisibility(View.VISIBLE);
        // posted, so the loading view is drawn before the wallpaper is written
        panel.loadingView.post(() -> {
            try {
                WallpaperManager.getInstance(panel.launcher).setBitmap(panel.previewView.bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppUtils.closeOverlay();
        });
    }
}
