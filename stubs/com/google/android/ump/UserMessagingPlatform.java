// Plain stand-in of the User Messaging Platform library (a consent service, not rebuilt here), for
// running this program here with no network: only the members the program uses.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    /**
     * Consent information that always allows ad requests.
     */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public boolean canRequestAds() {
                return true;
            }
        };
    }

    /**
     * No form is needed: the listener is told at once that the form was dismissed, with no error.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
