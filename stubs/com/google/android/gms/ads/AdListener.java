// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here: the events of a banner or native ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }
}
