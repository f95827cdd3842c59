/*
 * Collects resize settings for an image in a screen and passes them to a ResizeListener. The
 * settings are a target pixel size, a scale percentage, a quality, an output format and an
 * aspect-ratio lock. Views are bound once in onCreateView, and the preset spinner, radio groups,
 * switches, seek bars and buttons each get a listener. The seek bars write straight into the
 * public fields, while the other handlers receive this fragment itself. A banner ad is loaded into
 * a frame and destroyed together with the view, and the host's dismiss runs whenever the fragment
 * detaches.
 */
package com.tool.image.compressor.resizer.crop.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.ads.AdsHelper
import com.warkiz.widget.IndicatorSeekBar
import app.indicator.OnSeekChangeListener
import app.indicator.SeekParams
import app.gallery.browser.*

import org.angmarch.views.NiceSpinner

class ResizeFragment(mContext: Context, @JvmField val listener: ResizeListener) : Fragment() {

    /**
     * Width, height, percentage and quality are nullable, so a caller can leave them unset, but
     * the format must always be given.
     */
    interface ResizeListener {
        fun onResize(
            width: Int?, height: Int?,
            keepRatio: Boolean, percentage: Int?,
            quality: Int?, format: Bitmap.CompressFormat
        )
        fun dismiss()
    }

    lateinit var niceSpinner: NiceSpinner
    lateinit var mCompressLayout: LinearLayout
    lateinit var mPercentageSeek: IndicatorSeekBar
    lateinit var switchMaterial: SwitchMaterial
    lateinit var switchRatio: SwitchMaterial
    lateinit var radioGroup: RadioGroup
    lateinit var mAdView: FrameLayout
    lateinit var percentageLayout: LinearLayout

    lateinit var rGOption: RadioGroup
    lateinit var pixelRadioButton: RadioButton
    lateinit var mRadioFormat: RadioButton
    lateinit var mCLPixel: ConstraintLayout
    lateinit var mQualitySeek: IndicatorSeekBar

    lateinit var mEtWidth: EditText
    lateinit var mEtHeight: EditText
    lateinit var mResize: Button

    /**
     * These defaults equal the first preset, "320 x 240", in the spinner list below.
     */
    var defaultWidth: Int? = 320
    var defaultHeight: Int? = 240
    @JvmField var quality: Int? = 80
    @JvmField var format: Bitmap.CompressFormat? = Bitmap.CompressFormat.JPEG
    /**
     * This field is copied from quality once, at construction, so it starts at 80. Later seek-bar
     * changes to quality never reach it.
     */
    @JvmField var percentage: Int? = quality
    @JvmField var keepRatio: Boolean = true

    lateinit var mIVBack:ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_resize, container, false)
        pixelRadioButton = view.findViewById(R.id.pixelRadioButton)
        mAdView = view.findViewById(R.id.ad_view)
        mIVBack=view.findViewById(R.id.mIVBack)
        rGOption = view.findViewById(R.id.rGOption)
        val percentageRadioButton: RadioButton = view.findViewById(R.id.percentRadioButton)
        mCLPixel = view.findViewById(R.id.mCLPixel)
        mResize = view.findViewById(R.id.mResize)

        mQualitySeek = view.findViewById(R.id.mQualitySeek)
        mPercentageSeek = view.findViewById(R.id.mPercentageSeek)
        mEtWidth = view.findViewById(R.id.mEtWidth)
        mEtHeight = view.findViewById(R.id.mEtHeight)
        percentageLayout = view.findViewById(R.id.mClPercentage)
        mCompressLayout = view.findViewById(R.id.mCompressLayout)
        switchMaterial = view.findViewById(R.id.switchMaterial)
        switchRatio = view.findViewById(R.id.switchRatio)
        radioGroup = view.findViewById(R.id.radioGroup)
        val jpegButton: RadioButton = view.findViewById(R.id.rJPEG)
        val pngButton: RadioButton = view.findViewById(R.id.rPNG)
        val webPButton: RadioButton = view.findViewById(R.id.rWEBP)

        // The adsLayout group stays as the layout sets it until a callback arrives. A failed load
        // hides it and a successful load shows it, so no empty ad area is left on screen.
        AdsHelper.loadBannerAd(requireActivity(), mAdView,
            onFail ={
            requireView().findViewById<Group>(R.id.adsLayout).visibility = View.GONE
            },
            onLoad= {
                requireView().findViewById<Group>(R.id.adsLayout).visibility = View.VISIBLE
            })




        // Each handler class is built with this fragment, which lets one object reach the fields
        // and views it needs.
        mIVBack.setOnClickListener(BackClickListener(this))
        niceSpinner = view.findViewById(R.id.nice_spinner)
        // The labels use a width x height form, in the same order as the defaults above.
        val sizePresets: MutableList<String> = arrayListOf(
            "320 x 240", "640 x 480", "800 x 600", "940 x 705", "1204 x 640", "1280 x 720", "1280 x 960"
        )
        niceSpinner.attachDataSource(sizePresets)
        niceSpinner.setOnSpinnerItemSelectedListener(SizePresetListener(this))
        rGOption.setOnCheckedChangeListener(RadioGroupListener(this))
        switchMaterial.setOnCheckedChangeListener(CompressLayoutToggleListener(this))
        switchRatio.setOnCheckedChangeListener(AspectSwitchListener(this))

        // The raw progress is stored with no scaling. A drag therefore updates quality on every
        // step, not only when the drag stops.
        mQualitySeek.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(params: SeekParams?) {
                quality = params!!.progress
            }

            override fun onSeekStart(seekBar: IndicatorSeekBar?) {
            }

            override fun onSeekStop(seekBar: IndicatorSeekBar?) {
            }
        })

        // This seek bar works like the quality one but writes to percentage, which is a separate
        // field.
        mPercentageSeek.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(params: SeekParams?) {
                percentage = params!!.progress
            }

            override fun onSeekStart(seekBar: IndicatorSeekBar?) {
            }

            override fun onSeekStop(seekBar: IndicatorSeekBar?) {
            }
        })

        // The click handler receives the inflated view as well, because requireView may not yet
        // return it while onCreateView is still running.
        mResize.setOnClickListener(SaveClickListener(this,view))
        return view
    }

    /**
     * The host is told before super runs, so it learns of every detach, whatever caused the
     * fragment to leave.
     */
    override fun onDetach() {
        listener.dismiss()
        super.onDetach()
    }

    override fun onDestroyView() {
        // The banner goes with the view, so a load that ends later calls no callback on it.
        (mAdView.getChildAt(0) as? AdView)?.destroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }
}
