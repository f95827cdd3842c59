package app.ads;

import com.tool.image.compressor.resizer.crop.ads.AdsHelper;

import g.q.b.o;

/**
 * Shared instance; each ad it receives replaces the static AdsHelper.nativeAd.
 */
public final class NativeAdStore implements d.e.b.b.a.z.b_2.c_2 {

    public static final NativeAdStore INSTANCE = new NativeAdStore();

    @Override
    public final void a(d.e.b.b.a.z.b_2 nativeAd) {
        o.f(nativeAd, "nativeAd");
        AdsHelper.nativeAd = nativeAd;
    }
}
