/*
 * Logs each full-screen ad event under one tag and clears the launcher's shared interstitial
 * reference when the ad is dismissed or fails to show.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lw.innovativelauncher.Launcher;

public final class AdContentCallback extends FullScreenContentCallback {
    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("Checkads", "The ad was dismissed.");
        // With the reference null, the same ad object cannot be shown twice; a new load has to
        // fill it again.
        Launcher.instance.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("Checkads", "The ad failed to show.");
        Launcher.instance.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Checkads", "The ad was shown.");
    }
}
