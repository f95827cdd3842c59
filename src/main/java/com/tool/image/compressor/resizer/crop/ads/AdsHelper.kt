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
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.tool.image.compressor.resizer.crop.R
import d.i.a.a.a.a.actions.ViewUtils
import app.ads.NativeAdBinder
import app.compress.utils.ImageUtils
import d.e.b.b.a.c_2
import d.e.b.b.a.d_2
import d.e.b.b.a.e_2
import d.e.b.b.a.g_2
import d.e.b.b.a.k_2
import d.e.b.b.a.w.a.a3
import d.e.b.b.a.w.a.i0
import d.e.b.b.a.w.a.p3
import d.e.b.b.a.w.a.r
import d.e.b.b.a.w.a.x3
import d.e.b.b.a.w.a.z2
import d.e.b.b.a.z.b_2
import d.e.b.b.h.a.dd0
import d.e.b.b.h.a.h30
import d.e.b.b.h.a.h60
import d.e.b.b.h.a.i60

object AdsHelper {
    var adLoading = false
    var nativeAd: b_2? = null

    fun loadBannerAd(
        context: Context,
        frameLayout: FrameLayout,
        onFail: () -> Unit,
        onLoad: () -> Unit
    ) {
        val adView = g_2(context)
        val adId = context.getString(R.string.admob_banner_id)
        // Without a connection this returns before the container is touched, so any earlier banner
        // stays in place and neither onFail nor onLoad is called.
        if (!ImageUtils.isNetworkConnected(context)) return


        val adRequest = d.e.b.b.a.s.a(d.e.b.b.a.s.a.a_2())
        // The context must be an Activity; any other Context throws ClassCastException here.
        val defaultDisplay = (context as Activity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)
        val density = outMetrics.density
        var frameLayoutWidth = frameLayout.width.toFloat()
        // Width is 0 until the container has been laid out, so the full screen width in pixels is
        // used instead.
        if (frameLayoutWidth == 0f) {
            frameLayoutWidth = outMetrics.widthPixels.toFloat()
        }
        // Pixels to dp; for example, 1080 px at density 3.0 gives 360 dp.
        val adWidth = (frameLayoutWidth / density).toInt()
        val adWidth2 = adWidth
        val adSize: e_2
        val defaultContext = context;
        val maxWidth: Int
        val fallbackContext = context
        val resources: Resources? = (defaultContext.applicationContext ?: fallbackContext).resources
        val configuration: Configuration? = resources?.configuration;
        val displayMetrics: DisplayMetrics? = resources?.displayMetrics
        maxWidth = if ((resources != null && displayMetrics != null) && configuration != null) {
            val orientation: Int = configuration.orientation
            val defWidthPx: Int
            // The size is anchored to the current orientation, so the screen height is always taken
            defWidthPx = if (orientation == orientation) {
                displayMetrics.heightPixels
            } else {
                displayMetrics.widthPixels
            }
            // For example, a height of 2400 px at density 3.0 gives 800 dp, so the cap below
            // becomes min(90, 120) = 90.
            Math.round(defWidthPx / displayMetrics.density)
        } else {
            -1
        }
        // -1 means resources, configuration or metrics were unavailable, and the fixed size e_2.i
        // is used.
        adSize = if (maxWidth == -1) {
            e_2.i
        } else {
            // Heights are set to 15% of the device height.
            val maxHeight = Math.min(90, Math.round(maxWidth * 0.15f))
            val adHeight: Int
            // Widths of 0–432 dp scale from 320x50, 433–526 dp give a fixed 68, 527–632 dp scale
            // from 468x60, 633–655 dp give a fixed 81, and wider ones scale from 728x90. For
            // example, 360 dp gives round(56.25) = 56, and 700 dp gives round(86.5) = 87.
            adHeight =
                if (adWidth2 <= 655) {
                    if (adWidth2 <= 632) {
                        if (adWidth2 <= 526) {
                            if (adWidth2 <= 432) {
                                Math.round(adWidth2 / 320.0f * 50)
                            } else {
                                68
                            }
                        } else {
                            Math.round(adWidth2 / 468.0f * 60)
                        }
                    } else {
                        81
                    }
                } else {
                    Math.round(adWidth2 / 728.0f * 90)
                }
            // Limit max height to that of a leaderboard
            val boundedAdHeight = Math.max(Math.min(adHeight, maxHeight), 50)
            val adSize = e_2(adWidth2, boundedAdHeight)
            adSize
        }
        adSize.n = true
        adView.setAdSize(adSize)
        adView.setAdUnitId(adId)
        adView.a(adRequest)
        adView.setAdListener(object : d.e.b.b.a.b_2() {
            override fun c(error: k_2) {
                onFail()
            }

            override fun S() {
                // This reloads with empty callbacks, so a caller's onFail and onLoad run for the
                // first load only.
                loadBannerAd(context, frameLayout,{}, {})
            }

            override fun e() {
                onLoad()
            }
        }
        )
        // The container is cleared first so it holds one banner view at a time.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }

    fun loadNativeAd(
        context: android.app.Activity,
        fAdContainer: FrameLayout
    ) {

        // The view is inflated before the connectivity check; offline, the method returns and the
        // container is left unchanged.
        val nativeAdView = context.layoutInflater.inflate(R.layout.native_home, null) as NativeAdView
        if (!ImageUtils.isNetworkConnected(context)) return

        // Debug message; the result is not used
        StringBuilder("loadOfflineNativeAdvance: ").append(nativeAd).append(' ').append(adLoading).toString()

        // A cached nativeAd is shown directly and no new request is made.
        nativeAd?.also {
            populateNativeAdView(it, nativeAdView)
            fAdContainer.removeAllViews()
            fAdContainer.addView(nativeAdView)

        } ?: kotlin.run {
            val adId = context.getString(R.string.admob_native_id)
            d.e.b.b.a.m.i(context, "context cannot be null")
            val clientHolder = r.a
            val adClient = clientHolder.c
            val adapterCreator = h30()
            val builderFactory = d.e.b.b.a.w.a.k_2(adClient, context, adId, adapterCreator)
            val adLoaderBuilder = builderFactory.d(context, false) as i0

            val nativeAdBinder = NativeAdBinder(fAdContainer, nativeAdView)
            try {
                adLoaderBuilder.o1(i60(nativeAdBinder))
            } catch (e: RemoteException) {
                dd0.h("Failed to add google native ad listener", e)
            }

            val adListener: d.e.b.b.a.b_2 = object : d.e.b.b.a.b_2() {
                override fun S() {
                    // The cache is cleared before the recursive call; otherwise that call would
                    // show the same ad again instead of requesting a new one.
                    nativeAd = null;
                    adLoading = false
                    ViewUtils.hideView(fAdContainer)
                    loadNativeAd(context, fAdContainer)
                }

                override fun c(error: k_2) {
                    // On failure, only the flag is reset; the container keeps whatever it showed
                    // before.
                    adLoading = false
                }
            }

            try {
                adLoaderBuilder.O0(p3(adListener))
            } catch (e: RemoteException) {
                dd0.h("Failed to set AdListener.", e)
            }

            // If building throws, a loader is still created from z2(a3()), so the request on the
            // next lines always runs.
            val adLoader = try {
                c_2(context, adLoaderBuilder.b(), x3.a)
            } catch (e: RemoteException) {
                dd0.e("Failed to build AdLoader.", e)
                c_2(context, z2(a3()), x3.a)
            }
            val adRequest = d_2(d_2.a())
            adLoader.a(adRequest)
        }
    }

    fun populateNativeAdView(
        nativeAd: b_2,
        adView: NativeAdView
    ) {
        adView.setMediaView(adView.findViewById<MediaView>(R.id.ad_media))
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_app_icon))
        adView.setPriceView(adView.findViewById(R.id.ad_price))
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
        adView.setStoreView(adView.findViewById(R.id.ad_store))
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))

        // This cast assumes the h60 implementation; any other b_2 throws ClassCastException.
        val loadedAd = nativeAd as h60
        (adView.headlineView as TextView).text = try {
            loadedAd.a.q()
        } catch (e: RemoteException) {
            dd0.e("", e)
            null
        }

        if (nativeAd.a() != null && adView.mediaView != null)
            adView.mediaView.setMediaContent(nativeAd.a()!!)


        val body = try {
            loadedAd.a.m()
        } catch (e: RemoteException) {
            dd0.e("", e)
            null
        }
        // A missing body uses GONE, which collapses its space, while a missing call-to-action or
        // price uses INVISIBLE, which keeps the layout space.
        if (body == null && adView.bodyView != null)
            adView.bodyView.visibility = View.GONE
        else if (adView.bodyView != null) {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = try {
                loadedAd.a.m()
            } catch (e: RemoteException) {
                dd0.e("", e)
                null
            }
        }
        val callToAction = try {
            loadedAd.a.j()
        } catch (e: RemoteException) {
            dd0.e("", e)
            null
        }
        if (callToAction == null && adView.callToActionView != null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else if (adView.callToActionView != null) {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = try {
                loadedAd.a.j()
            } catch (e: RemoteException) {
                dd0.e("", e)
                null
            }
        }

        if (loadedAd.c == null && adView.iconView != null) {
            adView.iconView.visibility = View.GONE
        } else if (adView.iconView != null) {
            (adView.iconView as ImageView?)!!.setImageDrawable(
                loadedAd.c!!.b
            )
            adView.iconView.visibility = View.GONE
        }


        val price = try {
            loadedAd.a.o()
        } catch (e: RemoteException) {
            dd0.e("", e)
            null
        }
        if (price == null && adView.priceView != null) {
            adView.priceView.visibility = View.INVISIBLE
        } else if (adView.priceView != null) {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = try {
                loadedAd.a.o()
            } catch (e: RemoteException) {
                dd0.e("", e)
                null
            }
        }

        val store = try {
            loadedAd.a.zzt()
        } catch (e: RemoteException) {
            dd0.e("", e)
            null
        }
        if (store == null && adView.storeView != null) {
            adView.storeView.visibility = View.INVISIBLE
        } else if (adView.storeView != null) {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = try {
                loadedAd.a.zzt()
            } catch (e: RemoteException) {
                dd0.e("", e)
                null
            }
        }
        if (adView.priceView != null) {
            adView.priceView.visibility = View.GONE
        }
        if (adView.storeView != null) {
            adView.storeView.visibility = View.GONE
        }

        // A null rating hides the bar but keeps its space; otherwise the Double is narrowed to
        // Float for RatingBar.
        if (nativeAd.b() == null && adView.starRatingView != null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else if (adView.starRatingView != null) {
            (adView.starRatingView as RatingBar?)!!.rating = nativeAd.b()!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        val advertiser = try {
            loadedAd.a.l()
        } catch (e: RemoteException) {
            dd0.e("", e)
            null
        }
        if (advertiser == null && adView.advertiserView != null) {
            adView.advertiserView.visibility = View.GONE
        } else if (adView.advertiserView != null && loadedAd.c != null) {
            (adView.advertiserView as TextView).text = try {
                loadedAd.a.l()
            } catch (e: RemoteException) {
                dd0.e("", e)
                null
            }
            adView.advertiserView.visibility = View.GONE
        }
        // This is called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }
}
