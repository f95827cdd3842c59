/*
 * When a native ad loads, stores it in AdsHelper.nativeAd, fills the given NativeAdView with it
 * and shows that view inside the container.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tool.image.compressor.resizer.crop.ads.AdsHelper;

import com.tool.image.compressor.resizer.crop.actions.ViewUtils;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

    public final FrameLayout container;
    public final NativeAdView adView;

    public NativeAdBinder(FrameLayout container, NativeAdView adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsHelper.nativeAd = nativeAd;
        ViewUtils.showView(container);
        AdsHelper.populateNativeAdView(nativeAd, adView);
        // Removing all children first leaves adView as the container's only child. It also
        // detaches adView if it was already there, since addView throws for a view that still has
        // a parent.
        container.removeAllViews();
        container.addView(adView);
    }
}
