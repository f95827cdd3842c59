// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here: a banner view; every load succeeds with a placeholder text of the ad's size (the app loads only when online).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    // The placeholder is the same for every ad unit.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            TextView text = new TextView(getContext());
            text.setText("Ad placeholder");
            text.setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(text, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
            adListener.onAdLoaded();
        });
    }

    // A destroyed banner shows and reports nothing more.
    public void destroy() {
        destroyed = true;
    }
}
