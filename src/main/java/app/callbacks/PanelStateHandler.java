/*
 * Applies a sliding panel's settled state to the launcher. COLLAPSED hides panelBackground, shows
 * and enables the container, re-enables pager paging and panel touch, and sets panelOffset to 0.
 * EXPANDED does the reverse and sets the offset to 1. Any other state changes nothing.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.innovativelauncher.Launcher;
import com.lw.innovativelauncher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import x7.AppSettings;

public final class PanelStateHandler {
    public final Launcher launcher;
    public final RelativeLayout container;

    public PanelStateHandler(Launcher launcher, RelativeLayout container) {
        this.launcher = launcher;
        this.container = container;
    }

    public final void onPanelStateChanged(PanelState newState) {
        if (newState.equals(PanelState.COLLAPSED)) {
            launcher.panelBackground.setAlpha(0.0f);
            container.setAlpha(1.0f);
            container.setClickable(true);
            container.setVisibility(View.VISIBLE);
            launcher.panelOffset = 0.0f;
            if (AppSettings.instance != null) {
                // The pager is read from Launcher.instance rather than the launcher field, and
                // only when AppSettings.instance exists.
                CustomViewPager pager = Launcher.instance.viewPager;
                if (pager != null) pager.setPagingEnabled(true);
            }
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(true);
            }

        } else if (newState.equals(PanelState.EXPANDED)) {
            launcher.panelBackground.setAlpha(1.0f);
            // GONE also drops the container from layout, and setting clickable to false stops it
            // from taking touches while the panel covers the screen.
            container.setVisibility(View.GONE);
            container.setAlpha(0.0f);
            container.setClickable(false);
            launcher.panelOffset = 1.0f;
            if (AppSettings.instance != null) {
                CustomViewPager pager = Launcher.instance.viewPager;
                if (pager != null) pager.setPagingEnabled(false);
            }
            SlidingUpPanelLayout slidingUpPanelLayout = launcher.slidingPanel;
            if (slidingUpPanelLayout != null) {
                slidingUpPanelLayout.setTouchEnabled(false);
            }

        }
    }
}
