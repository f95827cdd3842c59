/*
 * Shows a set of images as swipeable full pages, with a one-row strip of thumbnails that follows
 * along. The pager's page listener and onSelect share currentPosition and the clicked flag on each
 * ClickState. Each one clears the flag at the old position, sets it at the new one and tells the
 * strip adapter to redraw. selectedImages is reset to hold only the image of the page just shown.
 * Each page sizes its card to the image's own width-to-height ratio, reduced by gcd, before Glide
 * loads the picture into it.
 */
package app.gallery.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.compress.utils.ImageIndicatorAdapter
import app.compress.utils.OnSelectListener
import app.state.ClickState
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions

class ImageBrowserFragment : Fragment, OnSelectListener {

    var viewPager: ViewPager? = null
    var indicatorRecycler : RecyclerView? = null
    var imageView : ImageView? = null
    var pagerAdapter: ImagePagerAdapter? = null
     var mContext : Context? = null;
    var images: ArrayList<ClickState> = ArrayList()
    var selectedImages : ArrayList<ClickState> = ArrayList()
    /**
     * A value of -1 means no image is marked yet. Both selection paths clear a previous mark only
     * when this holds a real index.
     */
    var currentPosition = -1
    var mainLayout  : ConstraintLayout? = null
    var   cardView : CardView? = null
    var startPosition  = 0

    /**
     * Keeps the caller's list objects themselves, so clicked flags changed here show up in the
     * caller's lists. startIndex must be a valid index into allImages.
     */
    constructor(allImages: ArrayList<ClickState>
                , selectedList: ArrayList<ClickState>, startIndex : Int, callerContext: Context?) : super(){
         images = allImages
         selectedImages = selectedList
         startPosition = startIndex
         mContext = callerContext

    }
    /**
     * Used when the system recreates the fragment. The lists then stay empty, and onViewCreated
     * closes the fragment.
     */
    constructor()
    /**
     * Uses Euclid's method. For 1920 and 1080 it steps through (1080, 840), (840, 240), (240, 120)
     * and (120, 0), then returns 120.
     */
    fun gcd(a: Int, b: Int): Int {
        return if (b == 0) a else gcd(b, a % b)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    override   fun   onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater.inflate(com.tool.image.compressor.resizer.crop.R.layout.picture_browser, container, false)

    }


    /**
     * Called by the thumbnail adapter with the tapped index. Moving the pager at the end also runs
     * onPageSelected when the page actually changes, which sets the same flags again and scrolls
     * the strip.
     */
    override fun onSelect(position: Int) {

        if (currentPosition != -1) {
            val  previous: ClickState = images.get(currentPosition)
            previous.clicked = false
            // A tap on the current image's thumbnail keeps its mark.
            images.get(position).clicked = true
            currentPosition = position
            indicatorRecycler!!.getAdapter()!!.notifyDataSetChanged()
        } else {
            currentPosition = position
        }
        viewPager!!.setCurrentItem(position)
    }



    @SuppressLint("ClickableViewAccessibility")
    override    fun onViewCreated(view: View, bundle: Bundle?) {
        // Recreated by the system without the gallery's lists: closed, back to the gallery.
        if (images.isEmpty()) {
            parentFragmentManager.popBackStack()
            return
        }
        viewPager = view.findViewById(com.tool.image.compressor.resizer.crop.R.id.imagePager)


        viewPager!!.setAdapter(ImagePagerAdapter().also { pagerAdapter = it })
        // Keeps up to three pages built on each side of the current one, so up to seven pages can
        // hold inflated views at once.
        viewPager!!.setOffscreenPageLimit(3)
        // This is set before the page listener below is added, so the first page never passes
        // through onPageSelected. The start image is therefore marked and scrolled to by hand a
        // few lines later.
        viewPager!!.setCurrentItem(startPosition)
        selectedImages.add(images.get(startPosition))
        indicatorRecycler = view.findViewById(com.tool.image.compressor.resizer.crop.R.id.indicatorRecycler)

        // One span in horizontal orientation gives a single scrolling row of thumbnails.
        indicatorRecycler!!.setLayoutManager(GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false))
        var adapter = ImageIndicatorAdapter(images, requireContext(), this)
        indicatorRecycler!!.setAdapter(adapter)
        var start: ClickState = images.get(startPosition)

        start.clicked = true
        currentPosition = startPosition
        adapter.notifyDataSetChanged()
        indicatorRecycler!!.smoothScrollToPosition(startPosition)

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {  }
            // The old mark is cleared before the new one is set. If the same index is selected
            // again, both steps hit the same item and it ends up marked.
            override fun onPageSelected(position: Int) {
                if (currentPosition != -1) {
                    selectedImages.clear()
                    selectedImages.add(images.get(position))
                    val  previous: ClickState =  images.get(currentPosition)
                    previous.clicked = false
                } else {
                    selectedImages.clear()
                    selectedImages.add(images.get(position))
                }
                currentPosition = position
                var current: ClickState = images.get(position)
                current.clicked = true
                indicatorRecycler!!.getAdapter()!!.notifyDataSetChanged()
                indicatorRecycler!!.smoothScrollToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })


        indicatorRecycler!!.setOnTouchListener(NoOpTouchListener.instance)

    }


    /**
     * Each page is a fresh view that also serves as its own item key. instantiateItem returns the
     * view, destroyItem removes it, and isViewFromObject compares by reference.
     */
    inner class ImagePagerAdapter : PagerAdapter() {
        override fun instantiateItem(containerCollection: ViewGroup, i: Int): Any {
            val layoutInflater =
                containerCollection.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent. It is attached to the pager by addView at the end of this
            // method.
            val view = layoutInflater.inflate(com.tool.image.compressor.resizer.crop.R.layout.picture_bowser_pager, null)
            val  picture: ClickState = images.get(i)
            // These three fields are overwritten by every page that is built. After preloading
            // they refer to the most recently instantiated page, which is not necessarily the
            // visible one.
            imageView = view.findViewById(com.tool.image.compressor.resizer.crop.R.id.image)
            mainLayout  = view.findViewById(com.tool.image.compressor.resizer.crop.R.id.mainView)
            cardView = view.findViewById(com.tool.image.compressor.resizer.crop.R.id.cvImage)
            val constraintSet = ConstraintSet()
            // Copies the inflated layout's constraints, so that applying the set back changes only
            // the card's ratio.
            constraintSet.clone(mainLayout)
            val  cardId = cardView!!.getId()
            // Read only the image bounds, once for the width and once for the height
            val widthOptions = BitmapFactory.Options()
            widthOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(picture.path, widthOptions)
            val imageWidth = widthOptions.outWidth
            val heightOptions = BitmapFactory.Options()
            heightOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(picture.path, heightOptions)
            val imageHeight = heightOptions.outHeight
            // A 1920 by 1080 image gives a gcd of 120 and the ratio "16:9".
            val ratio: String =
                gcd(imageWidth, imageHeight).let {
                    (imageWidth/it).toString()+":"+(imageHeight/it).toString()

                }


            constraintSet.setDimensionRatio(cardId, ratio)

            constraintSet.applyTo(mainLayout)
            // Page index 2, for example, gets the transition name "2picture".
            ViewCompat.setTransitionName(imageView!!, "" + i + "picture")

            val requestBuilder = Glide.with(mContext!!).load(picture.path)
            // fitCenter scales the picture to fit inside the view without cropping, keeping its
            // proportions.
            val requestOptions = RequestOptions().fitCenter()
            requestBuilder.apply(requestOptions).into(imageView!!)


            imageView!!.setOnClickListener(HideViewClickListener(this@ImageBrowserFragment))
            (containerCollection as ViewPager).addView(view)
            return view
        }

        override fun getCount(): Int {

            // The page count follows the image list. A list changed after the adapter is set needs
            // the adapter notified.
            return images.size
        }


        override fun destroyItem(containerCollection: ViewGroup, i: Int, view: Any) {
            (containerCollection as ViewPager).removeView(view as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj as View

        }
    }
}
