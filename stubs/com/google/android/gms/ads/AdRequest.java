package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad request: it carries nothing. */
public class AdRequest {
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
