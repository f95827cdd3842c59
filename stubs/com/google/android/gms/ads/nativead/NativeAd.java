// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here: a placeholder native ad (texts that say so, solid-colour icon and media, no price, store, rating or advertiser).
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final Image icon = new Image(new ColorDrawable(Color.GRAY));
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(Color.LTGRAY));

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public String getHeadline() {
        return "Placeholder ad";
    }

    public String getBody() {
        return "This is a placeholder ad; no ad service is used.";
    }

    public String getCallToAction() {
        return "Placeholder";
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    // The placeholder holds nothing to release.
    public void destroy() {
    }
}
