package app.listener;

import com.lw.innovativelauncher.Launcher;

import app.core.AppContext;
import app.core.LoadCallback;
import app.state.ThemeState;
import app.theme.ThemeSelector;

/**
 * Runs when the apps are reloaded for a new theme colour: hands them to the launcher, refreshes it
 * and sets the theme's wallpaper.
 */
public final class ThemeApplyListener implements LoadCallback {
    public final ThemeSelector selector;
    public final String color;
    public final int themeId;

    public ThemeApplyListener(ThemeSelector selector, String color, int themeId) {
        this.selector = selector;
        this.color = color;
        this.themeId = themeId;
    }

    @Override
    public void onLoaded(Object apps) {
        ThemeState.iconsReady = true;
        AppContext.get().appListLoader.publish();
        Launcher.instance.refreshUi();
        selector.addPreviewView(themeId, color);
    }
}
