package app.ads;

import android.app.Activity;
import android.content.Context;

import com.tool.image.compressor.resizer.crop.R;

import app.compress.utils.ImageUtils;

import d.e.b.b.a.j_2;
import d.e.b.b.a.k_2;

import g.m;
import g.q.b.o;

public final class InterstitialManager {

    public static InterstitialManager instance;

    /**
     * Holds at most one loaded ad; null means none is cached and loadAd may request another.
     */
    public d.e.b.b.a.x.a interstitialAd;

    // Preloads an interstitial ad when online and none is cached yet.
    public final void loadAd(Context context) {
        o.f(context, "context");
        String string = context.getString(R.string.admob_interstitial_id);
        o.e(string, "context.getString(R.string.admob_interstitial_id)");
        if (!ImageUtils.isNetworkConnected(context) || this.interstitialAd != null) return;
        d.e.b.b.a.d_2.a builder = new d.e.b.b.a.d_2.a();
        d.e.b.b.a.d_2 adRequest = new d.e.b.b.a.d_2(builder);
        o.e(adRequest, "Builder().build()");
        d.e.b.b.a.x.a.a(context, string, adRequest, new d.e.b.b.a.x.b_2() {
            @Override
            public void a(k_2 adError) {
                o.f(adError, "adError");
                InterstitialManager.this.interstitialAd = null;
            }

            @Override
            public void b(Object obj) {
                d.e.b.b.a.x.a loadedAd = (d.e.b.b.a.x.a) obj;
                o.f(loadedAd, "interstitialAd");
                InterstitialManager.this.interstitialAd = loadedAd;
            }
        });
    }

    // Calls onShow as soon as an ad is available, loading one first if needed.
    public final void loadAndShow(Context context, final g.q.a.a<m> onShow, final g.q.a.a<m> onError) {
        o.f(context, "context");
        o.f(onShow, "onShow");
        o.f(onError, "onError");
        String string = context.getString(R.string.admob_interstitial_id);
        o.e(string, "context.getString(R.string.admob_interstitial_id)");
        // Offline, onError runs at once and no request is made.
        if (!ImageUtils.isNetworkConnected(context)) {
            onError.invoke();
            return;
        }
        // onShow runs without displaying anything; this method never shows the ad itself.
        if (this.interstitialAd != null) {
            onShow.invoke();
            return;
        }
        d.e.b.b.a.d_2.a builder = new d.e.b.b.a.d_2.a();
        d.e.b.b.a.d_2 adRequest = new d.e.b.b.a.d_2(builder);
        o.e(adRequest, "Builder().build()");
        // The callback caches the loaded ad before calling onShow, or calls onError if loading
        // fails.
        d.e.b.b.a.x.a.a(context, string, adRequest, new InterstitialLoadCallback(onError, this, onShow));
    }

    /**
     * Shows the cached ad; with none cached, onError runs and no load is started.
     */
    public final void showAd(final Context context, final g.q.a.a<m> onShow, final g.q.a.a<m> onError) {
        o.f(context, "context");
        o.f(onShow, "onShow");
        o.f(onError, "onError");
        d.e.b.b.a.x.a currentAd = this.interstitialAd;
        if (currentAd != null) {
            o.c(currentAd);
            // Callbacks are registered before the show call so no event from it is missed.
            currentAd.b(new j_2() {
                // The ad was shown: drop it, preload the next one and report success.
                @Override
                public void a() {
                    InterstitialManager.this.interstitialAd = null;
                    InterstitialManager.this.loadAd(context);
                    onShow.invoke();
                }

                @Override
                public void b(d.e.b.b.a.a error) {
                    o.f(error, "p0");
                    // On failure the ad is dropped, but no replacement is preloaded, unlike the
                    // success path.
                    InterstitialManager.this.interstitialAd = null;
                    onError.invoke();
                }

                @Override
                public void c() {
                }
            });
            d.e.b.b.a.x.a adToShow = this.interstitialAd;
            o.c(adToShow);
            // context must be an Activity; any other Context throws ClassCastException here.
            adToShow.d((Activity) context);
            return;
        }
        onError.invoke();
    }
}
