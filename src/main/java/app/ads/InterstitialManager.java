/*
 * Keeps at most one interstitial ad in interstitialAd and lets callers preload it, wait for it or
 * display it. loadAndShow and loadAd fill the field through load callbacks. showAd consumes it,
 * and once the ad is dismissed it preloads the next one. Each method checks the field first, so a
 * cached ad is reused rather than requested again. Callers pass Kotlin Function0 callbacks that
 * report success or failure back to them.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.tool.image.compressor.resizer.crop.R;

import app.compress.utils.ImageUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialManager {

    public static InterstitialManager instance;

    /**
     * Null means no ad is ready. A successful load sets it. A dismissal, a failed show or a failed
     * load clears it.
     */
    public InterstitialAd interstitialAd;

    // Preloads an interstitial ad when online and none is cached yet.
    public final void loadAd(Context context) {
        String adUnitId = context.getString(R.string.admob_interstitial_id);
        // If the device is offline or an ad is already cached, the method returns without a
        // request, and nothing tells the caller.
        if (!ImageUtils.isNetworkConnected(context) || this.interstitialAd != null) return;
        AdRequest adRequest = new AdRequest.Builder().build();
        // This callback only updates the field and reports nothing to the caller, unlike
        // InterstitialLoadCallback.
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                InterstitialManager.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                InterstitialManager.this.interstitialAd = loadedAd;
            }
        });
    }

    // Calls onShow as soon as an ad is available, loading one first if needed.
    public final void loadAndShow(Context context, final Function0<Unit> onShow, final Function0<Unit> onError) {
        String adUnitId = context.getString(R.string.admob_interstitial_id);
        // Being offline is checked first, so onError runs even when an ad is already cached.
        if (!ImageUtils.isNetworkConnected(context)) {
            onError.invoke();
            return;
        }
        // onShow only signals that an ad is ready. Displaying it is done by showAd.
        if (this.interstitialAd != null) {
            onShow.invoke();
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // InterstitialLoadCallback stores the loaded ad before calling onShow, or calls onError on
        // failure.
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialLoadCallback(onError, this, onShow));
    }

    /**
     * onShow fires when the ad is dismissed, not when it appears. onError fires at once if no ad
     * is cached, or later if showing fails.
     */
    public final void showAd(final Context context, final Function0<Unit> onShow, final Function0<Unit> onError) {
        InterstitialAd currentAd = this.interstitialAd;
        if (currentAd != null) {
            currentAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                // The ad was shown: drop it, preload the next one and report success.
                @Override
                public void onAdDismissedFullScreenContent() {
                    InterstitialManager.this.interstitialAd = null;
                    // The field is cleared first so that loadAd's null check passes and a new
                    // request is sent.
                    InterstitialManager.this.loadAd(context);
                    onShow.invoke();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // A failed show clears the ad but, unlike a dismissal, starts no new load.
                    InterstitialManager.this.interstitialAd = null;
                    onError.invoke();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            // The context must be an Activity, or this cast throws ClassCastException.
            currentAd.show((Activity) context);
            return;
        }
        onError.invoke();
    }
}
