/*
 * Loads AdMob banner and native ads into FrameLayout containers and fills a native ad layout from
 * a loaded NativeAd. A banner is sized from the container width, loaded, and swapped in for any
 * previous banner. A native ad reuses the cached nativeAd when one is set. Otherwise an AdLoader
 * is built with a NativeAdBinder for the container and inflated view. adLoading and nativeAd are
 * shared singleton state across all callers. populateNativeAdView expects a view inflated from a
 * layout that has the ad_* ids.
 */
package com.tool.image.compressor.resizer.crop.ads

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.actions.ViewUtils
import app.ads.NativeAdBinder
import app.compress.utils.ImageUtils

object AdsHelper {
    /**
     * Only cleared in this object; nothing here sets it to true.
     */
    var adLoading = false
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * Neither callback runs when there is no network, so callers must not wait on them to
     * continue.
     */
    fun loadBannerAd(
        context: Context,
        frameLayout: FrameLayout,
        onFail: () -> Unit,
        onLoad: () -> Unit
    ) {
        val adView = AdView(context)
        val adId = context.getString(R.string.admob_banner_id)
        // Returning here drops the AdView created above without adding it, and leaves the
        // container's current banner untouched.
        if (!ImageUtils.isNetworkConnected(context)) return


        val adRequest = AdRequest.Builder().build()
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        val defaultDisplay = (context as Activity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        val density = outMetrics.density
        var frameLayoutWidth = frameLayout.width.toFloat()
        // Width is 0 before the container has been laid out, so the full screen width is used
        // instead.
        if (frameLayoutWidth == 0f) {
            frameLayoutWidth = outMetrics.widthPixels.toFloat()
        }
        // The adaptive size takes dp, so pixels are divided by density: a 1080 px container at
        // density 2.75 gives 392 dp after truncation.
        val adWidth = (frameLayoutWidth / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        adView.setAdSize(adSize)
        adView.setAdUnitId(adId)
        adView.loadAd(adRequest)
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                onFail()
            }

            override fun onAdClicked() {
                // A click loads a fresh banner into the same container with no-op callbacks,
                // replacing the clicked one through the destroy-and-swap steps below.
                loadBannerAd(context, frameLayout,{}, {})
            }

            override fun onAdLoaded() {
                onLoad()
            }
        }
        )
        (frameLayout.getChildAt(0) as? AdView)?.destroy()
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }

    fun loadNativeAd(
        context: android.app.Activity,
        adContainer: FrameLayout
    ) {

        // Inflated before the network check, so offline calls still pay for the inflation and then
        // discard the view.
        val nativeAdView = context.layoutInflater.inflate(R.layout.native_home, null) as NativeAdView
        if (!ImageUtils.isNetworkConnected(context)) return

        // A cached ad is shown at once without a new request; the fresh layout replaces whatever
        // the container held.
        nativeAd?.also {
            populateNativeAdView(it, nativeAdView)
            adContainer.removeAllViews()
            adContainer.addView(nativeAdView)

        } ?: kotlin.run {
            val adId = context.getString(R.string.admob_native_id)
            val adLoaderBuilder = AdLoader.Builder(context, adId)

            // The binder gets both the container and the freshly inflated view, since this path
            // never adds the view itself.
            val nativeAdBinder = NativeAdBinder(adContainer, nativeAdView)
            adLoaderBuilder.forNativeAd(nativeAdBinder)

            val adListener: AdListener = object : AdListener() {
                override fun onAdClicked() {
                    // Clearing the cache first makes the recursive call below take the loading
                    // branch instead of re-showing the clicked ad.
                    nativeAd = null;
                    adLoading = false
                    ViewUtils.hideView(adContainer)
                    loadNativeAd(context, adContainer)
                }

                // A failed load only resets the flag; the container keeps its current content.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    adLoading = false
                }
            }

            adLoaderBuilder.withAdListener(adListener)

            val adLoader = adLoaderBuilder.build()
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    @JvmStatic
    fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        // Each asset view is looked up by id and left null when missing. Only the headline is cast
        // without a null check, so the layout must contain an ad_headline TextView.
        adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        adView.setPriceView(adView.findViewById(R.id.ad_price))
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
        adView.setStoreView(adView.findViewById(R.id.ad_store))
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.mediaContent != null && adView.mediaView != null)
            adView.mediaView.setMediaContent(nativeAd.mediaContent!!)


        val body = nativeAd.body
        // A missing body collapses its view with GONE, while a missing call to action below uses
        // INVISIBLE so that it keeps its space.
        if (body == null && adView.bodyView != null)
            adView.bodyView.visibility = View.GONE
        else if (adView.bodyView != null) {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        val callToAction = nativeAd.callToAction
        if (callToAction == null && adView.callToActionView != null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else if (adView.callToActionView != null) {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null && adView.iconView != null) {
            adView.iconView.visibility = View.GONE
        } else if (adView.iconView != null) {
            (adView.iconView as ImageView?)!!.setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView.visibility = View.GONE
        }


        val price = nativeAd.price
        if (price == null && adView.priceView != null) {
            adView.priceView.visibility = View.INVISIBLE
        } else if (adView.priceView != null) {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        val store = nativeAd.store
        if (store == null && adView.storeView != null) {
            adView.storeView.visibility = View.INVISIBLE
        } else if (adView.storeView != null) {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }
        // Price and store end up GONE whatever the branches above decided, because these checks
        // run after them.
        if (adView.priceView != null) {
            adView.priceView.visibility = View.GONE
        }
        if (adView.storeView != null) {
            adView.storeView.visibility = View.GONE
        }

        // The rating comes as a Double and is converted for the RatingBar; a null rating hides the
        // bar but keeps its space.
        if (nativeAd.starRating == null && adView.starRatingView != null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else if (adView.starRatingView != null) {
            (adView.starRatingView as RatingBar?)!!.rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        val advertiser = nativeAd.advertiser
        if (advertiser == null && adView.advertiserView != null) {
            adView.advertiserView.visibility = View.GONE
        } else if (adView.advertiserView != null && nativeAd.icon != null) {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.GONE
        }
        // Runs last so that the ad is registered with the view only after every asset view has
        // been assigned and filled.
        adView.setNativeAd(nativeAd)
    }
}
