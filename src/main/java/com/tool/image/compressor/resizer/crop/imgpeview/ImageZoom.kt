/*
 * An image view that shows its current bitmap in a larger dialog when tapped. The view registers
 * itself as its own click listener at construction. Each tap builds a new dialog from
 * preview_custom_dialog, sizes its window to 90% of the screen and puts the bitmap into that
 * layout's imageview.
 */
package com.tool.image.compressor.resizer.crop.imgpeview

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.tool.image.compressor.resizer.crop.R

class ImageZoom(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs), View.OnClickListener {

    init {
      setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Taps while no drawable is set do nothing.
        if (drawable != null) {
            val context=getContext()
           val bitmap = (drawable as BitmapDrawable).bitmap
            val previewDialog = Dialog(context!!)
            previewDialog.setContentView(R.layout.preview_custom_dialog)
            // Example: a 1080-pixel-wide screen gives 1080 * 0.90 = 972; toInt drops any fraction.
            val width = (context.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (context.resources.displayMetrics.heightPixels * 0.90).toInt()
            val zoomedImage: ImageView = previewDialog.findViewById(R.id.imageview)
            previewDialog.window?.setLayout(width, height)
            zoomedImage.setImageBitmap(bitmap)
            previewDialog.show()
        }
    }
}
