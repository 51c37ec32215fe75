/*
 * Handles the ads SDK's initialization-complete signal; only mode 0 acts on it. It tells the
 * launcher that ads are ready and registers a LayoutReadyListener, which later reaches the
 * launcher through this object's launcher field.
 */
package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lw.innovativelauncher.Launcher;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final int mode;
    public final Launcher launcher;

    public AdInitListener(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Any mode other than 0 ignores completion entirely.
        switch (mode) {
            case 0:
                launcher.onAdsInitialized();
                launcher.mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
                break;
            default:
                break;
        }
    }


}
