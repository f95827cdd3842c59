package app.ads;

import d.e.b.b.a.k_2;

import g.m;
import g.q.b.o;

/**
 * Load callback for loadAndShow: the ad is cached before onShow runs, so onShow finds it in
 * manager.interstitialAd.
 */
public final class InterstitialLoadCallback extends d.e.b.b.a.x.b_2 {

    public final g.q.a.a<m> onError;
    public final g.q.a.a<m> onShow;
    public final InterstitialManager manager;

    public InterstitialLoadCallback(g.q.a.a<m> onError,
                                    InterstitialManager manager,
                                    g.q.a.a<m> onShow) {
        this.onError = onError;
        this.manager = manager;
        this.onShow = onShow;
    }

    @Override
    public void a(k_2 adError) {
        o.f(adError, "adError");
        // onError runs while the manager's field still holds its previous value.
        onError.invoke();
        manager.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        d.e.b.b.a.x.a interstitialAd = (d.e.b.b.a.x.a) obj;
        o.f(interstitialAd, "interstitialAd");
        manager.interstitialAd = interstitialAd;
        onShow.invoke();
    }
}
