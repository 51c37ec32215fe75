/*
 * Checks the launcher's ad flow after start. An interstitial is loaded and consent allows ads; a
 * shown ad is cleared; AdInitListener loads only in mode 0; no load starts while adLoading is set;
 * and a failed load clears both the ad and the flag. Each test starts its own launcher through
 * LauncherTest.start.
 */
package com.lw.innovativelauncher;

import static com.lw.innovativelauncher.LauncherTest.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callbacks.AdInitListener;
import app.callbacks.InterstitialLoadCallback;

/** The ad and consent stand-ins, as the launcher starts and uses them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void startLoadsAnInterstitialAndAsksConsentAfterLayout() {
        Launcher launcher = start();
        assertNotNull(launcher.interstitialAd);
        assertFalse(launcher.adLoading);
        assertTrue(launcher.adsRequested.get());
        assertTrue(launcher.consentManager.consentInformation.canRequestAds());
    }

    @Test
    public void aShownAdIsDroppedAndNotShownAgain() {
        Launcher launcher = start();
        // The click is expected to drop the loaded ad, and a second click with no ad must not
        // bring one back.
        launcher.onWidgetClick();
        assertNull(launcher.interstitialAd);
        launcher.onWidgetClick();
        assertNull(launcher.interstitialAd);
    }

    @Test
    public void onlyModeZeroLoadsOnCompletion() {
        Launcher launcher = start();
        // Cleared first, so only the listener under test can make the field non-null again.
        launcher.interstitialAd = null;
        new AdInitListener(launcher, 1).onInitializationComplete(null);
        assertNull(launcher.interstitialAd);
        new AdInitListener(launcher, 0).onInitializationComplete(null);
        assertNotNull(launcher.interstitialAd);
    }

    @Test
    public void noLoadStartsWhileOneIsLoading() {
        Launcher launcher = start();
        InterstitialAd loaded = launcher.interstitialAd;
        // With adLoading set, onAdsInitialized must leave the field null. Once the flag is
        // cleared, it loads a new object distinct from the one start loaded.
        launcher.adLoading = true;
        launcher.interstitialAd = null;
        launcher.onAdsInitialized();
        assertNull(launcher.interstitialAd);
        launcher.adLoading = false;
        launcher.onAdsInitialized();
        assertNotNull(launcher.interstitialAd);
        assertFalse(loaded == launcher.interstitialAd);
    }

    @Test
    public void aFailedLoadClearsTheAdAndTheLoadingFlag() {
        Launcher launcher = start();
        // Set by hand so the test can see onAdFailedToLoad reset it.
        launcher.adLoading = true;
        new InterstitialLoadCallback(launcher).onAdFailedToLoad(new LoadAdError());
        assertNull(launcher.interstitialAd);
        assertFalse(launcher.adLoading);
    }
}
