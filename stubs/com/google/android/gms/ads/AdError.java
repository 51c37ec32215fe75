// Plain stand-in of the Google Mobile Ads library (an ad service, not rebuilt here), for running
// this program here with no network: only the members the program uses.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
