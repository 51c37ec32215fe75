/*
 * On a successful load, stores the ad in Launcher.instance and attaches an AdContentCallback,
 * which clears the ad after display. A failed load clears it. Both paths reset launcher.adLoading
 * so another load can start.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lw.innovativelauncher.Launcher;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Launcher launcher;

    public InterstitialLoadCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Launcher.instance.interstitialAd = null;
        launcher.adLoading = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Launcher.instance.interstitialAd = interstitialAd;
        launcher.adLoading = false;

        // The callback is attached before the ad is ever shown, so dismissal and show failure are
        // always observed.
        interstitialAd.setFullScreenContentCallback(new AdContentCallback());
    }
}
