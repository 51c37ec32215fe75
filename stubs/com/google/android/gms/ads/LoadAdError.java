// Plain stand-in of the Google Mobile Ads library (an ad service, not rebuilt here), for running
// this program here with no network: only the members the program uses.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
