package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (AdMob), which the registry does not serve: one ad request. */
public class AdRequest {
    /** AdMob's code for "no ad to show". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
