/*
 * Runs on every global layout pass, but the launcher's adsRequested flag lets only the first pass
 * reach the consent information's canRequestAds check.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.lw.innovativelauncher.Launcher;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdInitListener initHandler;
    public LayoutReadyListener(AdInitListener initHandler) {
        this.initHandler = initHandler;
    }

    @Override public final void onGlobalLayout() {
        Launcher launcher = initHandler.launcher;
        // getAndSet returns the previous value atomically, so every later pass sees true and
        // skips.
        if (!launcher.adsRequested.getAndSet(true)) {
            launcher.consentManager.consentInformation.canRequestAds();
        }
    }
}
