/*
 * Load callback that one InterstitialManager call hands to InterstitialAd.load. It writes the
 * outcome into that manager's interstitialAd field and then runs the caller's matching function.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Function0<Unit> onError;
    public final Function0<Unit> onShow;
    public final InterstitialManager manager;

    public InterstitialLoadCallback(Function0<Unit> onError,
                                    InterstitialManager manager,
                                    Function0<Unit> onShow) {
        this.onError = onError;
        this.manager = manager;
        this.onShow = onShow;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // onError runs before the field is cleared, so during onError the manager still holds its
        // previous value.
        onError.invoke();
        manager.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The ad is stored before onShow runs, so onShow can already reach it through the manager,
        // for example via showAd.
        manager.interstitialAd = interstitialAd;
        onShow.invoke();
    }
}
