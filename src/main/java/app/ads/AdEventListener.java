/*
 * Ad listener that clears the shared AdsHelper.nativeAd field both when an ad fails to load and
 * when the ad is clicked.
 */
package app.ads;

import com.tool.image.compressor.resizer.crop.ads.AdsHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdEventListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdsHelper.nativeAd = null;
    }

    @Override
    public void onAdClicked() {
        AdsHelper.nativeAd = null;
    }
}
