package app.ads;

import com.tool.image.compressor.resizer.crop.ads.AdsHelper;

import d.e.b.b.a.k_2;

import g.q.b.o;

/**
 * Both callbacks clear the shared native ad so a stale one is not reused.
 */
public final class AdEventListener extends d.e.b.b.a.b_2 {

    @Override
    public void c(k_2 error) {
        o.f(error, "error");
        AdsHelper.nativeAd = null;
    }

    @Override
    public void S() {
        AdsHelper.nativeAd = null;
    }
}
