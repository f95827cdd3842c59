// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here: an ad request (the placeholder ads take no targeting).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
