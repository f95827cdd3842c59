/*
 * Shows the results of a crop step: it takes a list of image Uris from the intent's "BUNDLE"
 * extra, previews the first one in a card shaped to that image's aspect ratio, and lists all of
 * them in a horizontal RecyclerView. onCreate does the setup in order: window colours, a
 * shared-preferences launch counter that can post a delayed loader, a banner ad, a progress HUD,
 * then the bundle read and the list build. The progress HUD is created and shown in one coroutine
 * and dismissed in another, once the adapter is in place.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.tool.image.compressor.resizer.crop.R
import app.compress.adapters.CropImageAdapter
import app.ui.listener.*
import com.tool.image.compressor.resizer.crop.ads.AdsHelper
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import com.tool.image.compressor.resizer.crop.utils.CenterLayoutManager
import com.tool.image.compressor.resizer.crop.utils.FileUtil
import kotlinx.android.synthetic.main.activity_crop.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class CropActivity : AppCompatActivity() {

    private lateinit var cropImageAdapter: CropImageAdapter
    /**
     * Replaced by the bundle's list when a bundle is present, so it may become null if the
     * "cropOutputList" key is absent.
     */
    var cropOutputList: ArrayList<Uri>? = ArrayList()
    /**
     * Only "compress" or "resize" make loadCropImage show the file size and pixel dimensions; it
     * stays empty when there is no bundle.
     */
    private var callerActivity = ""

    lateinit var progressHud: KProgressHUD

    /**
     * Back always opens HomeActivity and finishes this screen rather than returning to the
     * previous activity.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@CropActivity, HomeActivity::class.java))
        finish()
    }

    @SuppressLint("SetTextI18n")
    fun loadCropImage(uri: Uri) {
        if (callerActivity == "compress" || callerActivity == "resize") {
            actualSizeTextView.visibility = View.VISIBLE
            actualResize.visibility = View.VISIBLE
            val file: File = FileUtil.getFile(this, uri)
            val options: BitmapFactory.Options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile reads only the header into outWidth and
            // outHeight, so no pixel memory is allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, options)
            val imageHeight: Int = options.outHeight
            val imageWidth: Int = options.outWidth
            actualSizeTextView.text = String.format("%s",
                getReadableFileSize(
                    file.length()
                )
            )
            actualResize.text = "$imageWidth x $imageHeight"
        }
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .into(mCropImg)
        // The layout's constraints are cloned, cardView5's dimension ratio is changed, and the set
        // is applied back, so the preview card takes the image's shape.
        val constraintSet = ConstraintSet()
        constraintSet.clone(mainLayout)
        val id: Int = cardView5.id

        val ratioOption = BitmapFactory.Options()
        ratioOption.inJustDecodeBounds = true
        // These dimensions are read from the Uri's path used directly as a file path, not from the
        // FileUtil file above.
        BitmapFactory.decodeFile(File(uri.path).absolutePath, ratioOption)
        val actualWidth = ratioOption.outWidth
        val actualHeight = ratioOption.outHeight
        val divisor: Int
        // A zero height makes the divisor the width, giving a ratio such as "1:0". Otherwise, for
        // 4000x3000, gcd(3000, 1000) reaches gcd(1000, 0) = 1000, giving "4:3".
        if (actualHeight == 0) {
            divisor = actualWidth
        } else {
            divisor = gcd(
                actualHeight,
                actualWidth % actualHeight
            ) //get height and width ratio output: 3:4 or similar
        }
        val ratio = "${actualWidth / divisor}:${actualHeight / divisor}"

        constraintSet.getConstraint(id).layout.dimensionRatio = ratio

        constraintSet.applyTo(mainLayout)
    }

    /**
     * Picks the unit from log base 1024. For 1536 bytes, log10(1536)/log10(1024) ≈ 1.06 truncates
     * to 1, and 1536/1024 formats to "1.5 KB". Zero or negative sizes return "0" with no unit.
     */
    private fun getReadableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf(
            "B",
            "KB",
            "MB", "GB", "TB"
        )
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            size / 1024.0.pow(
                digitGroups.toDouble()
            )
        ) + " " + units[digitGroups]
    }

    /**
     * Euclid's algorithm by recursion: the remainder takes the second place until it reaches zero,
     * and the first argument is then returned.
     */
    fun gcd(p: Int, q: Int): Int {
        return if (q == 0) p else gcd(q, p % q)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ResourcesCompat.getColor(
                    resources,
                    R.color.pd,
                    null
                )
                setBackgroundDrawableResource(R.color.pd)
            }
        }

        setContentView(R.layout.activity_crop)

        val preferences = getSharedPreferences("app_pref", MODE_PRIVATE)
        val editor = preferences.edit()

        // With the default of 3, the first visit resets the count to 0 and posts
        // CropFragmentLoader after 1000 ms. The next two visits raise it to 1 and 2, and the visit
        // after that posts again. So while IS_PLAY is false, the loader runs on every third visit.
        // commit writes synchronously.
        var rating = preferences.getInt("RATING", 3)
        if (rating < 2) {
            rating++
            editor.putInt("RATING", rating)
            editor.commit()
        } else {
            val isPlay = preferences.getBoolean("IS_PLAY", false)
            if (!isPlay) {
                editor.putInt("RATING", 0)
                editor.commit()
                Handler(Looper.getMainLooper()).postDelayed(
                    CropFragmentLoader(this),
                    1000
                )
            }
        }
        // The first callback hides the ad container and the second shows it.
        AdsHelper.loadBannerAd(
            this, ad_view,
            { adsLayout.visibility = View.GONE },
            { adsLayout.visibility = View.VISIBLE }
        )

        lifecycleScope.launchWhenCreated {
            progressHud = KProgressHUD(this@CropActivity)
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            progressHud.setDimAmount(0.7f)
            progressHud.setLabel("Please wait...")
            // Not cancellable, so the HUD stays until the dismiss below runs.
            progressHud.setCancellable(false)
            progressHud.show()
        }

        mFABShare.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#c2185b"))
        val bundle =
            intent.getBundleExtra("BUNDLE")

        bundle?.let { bundle ->
            cropOutputList = bundle.getSerializable("cropOutputList") as ArrayList<Uri>?
            callerActivity = bundle.getString("activity", "")
            // Any failure loading the first image, such as an empty or null list, is swallowed so
            // the screen still opens.
            try {
                loadCropImage(cropOutputList!![0])
            } catch (e: Exception) {

            }
        }

        cropOutputList?.let { cropOutputList ->

            lifecycleScope.launch(Dispatchers.Default) {
                // View and adapter work is switched to the main thread.
                withContext(Dispatchers.Main) {

                    if (cropOutputList != null) {
                        rvCrop.visibility = View.VISIBLE

                        // The adapter and the click listener get the same list instance, so both
                        // see the same items.
                        cropImageAdapter = CropImageAdapter(
                            this@CropActivity,
                            cropOutputList,
                            CropItemClickListener(
                                this@CropActivity,
                                cropOutputList
                            )
                        )
                        val layoutManager =
                            CenterLayoutManager(this@CropActivity,
                                LinearLayoutManager.HORIZONTAL,
                                false)
                        rvCrop.layoutManager = layoutManager
                        rvCrop.adapter = cropImageAdapter

                    }
                    progressHud.dismiss()
                }
            }
        }

        mBtnSave.text = "Save"
        // The tag "save" marks the button's current mode alongside its text.
        mBtnSave.tag = "save"


        mIVBack.setOnClickListener(CropBackClickListener(this))
        mFABShare.setOnClickListener(CropShareClickListener(this))
        mIVHome.setOnClickListener(CropToHomeClick(this))
    }

}
