// Plain stand-in of the Google Mobile Ads library (an ad service, not rebuilt here), for running
// this program here with no network: only the members the program uses.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
