/*
 * Shared, stateless listener that only stores a loaded native ad in AdsHelper.nativeAd without
 * displaying it.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.tool.image.compressor.resizer.crop.ads.AdsHelper;

public final class NativeAdStore implements NativeAd.OnNativeAdLoadedListener {

    public static final NativeAdStore INSTANCE = new NativeAdStore();

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsHelper.nativeAd = nativeAd;
    }
}
