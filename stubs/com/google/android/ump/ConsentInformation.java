// Plain stand-in of the User Messaging Platform library (a consent service, not rebuilt here), for
// running this program here with no network: only the members the program uses.
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();
}
