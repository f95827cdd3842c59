/*
 * Handles a remove request from the resized-image adapter by showing a custom confirmation dialog
 * built from the shared dialog_interface layout. The No button gets a DialogDismissClickListener.
 * The Yes button gets the delete listener, which receives the same list, position and dialog, so
 * nothing happens to the list until the user confirms.
 */
package app.ui.listener

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import app.compress.adapters.ResizedImageAdapter
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.activity.ConverterActivity
import com.tool.image.compressor.resizer.crop.model.ImageResizer

/**
 * Asks for confirmation before removing item i from images; ConverterDeleteClickListener
 * performs the removal.
 */
class ConverterRemoveDialog(val activity: ConverterActivity) : ResizedImageAdapter.ResizeCallback {

    /**
     * images and i come straight from the adapter and are only handed on; this method neither
     * reads the list nor checks the index.
     */
    override fun onRemove(images: ArrayList<ImageResizer>, i: Int) {
        val alertDialog: AlertDialog
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView =
            inflater.inflate(R.layout.dialog_interface, null)
        val title = dialogView.findViewById<TextView>(R.id.textView_title)
        val message = dialogView.findViewById<TextView>(R.id.textView_message)
        val negativeButton = dialogView.findViewById<Button>(R.id.button_negative)
        val positiveButton = dialogView.findViewById<Button>(R.id.button_positive)

        title.text = "Remove"
        message.text = "Are you sure you want to remove?"
        negativeButton.text = "No"
        positiveButton.text = "Yes"
        builder.setView(dialogView)
        alertDialog = builder.create()
        // Touches outside the dialog do not close it, which leaves the two buttons as the expected
        // way out.
        alertDialog.setCanceledOnTouchOutside(false)

        val dismissClickListener =
            DialogDismissClickListener(alertDialog)
        negativeButton.setOnClickListener(dismissClickListener)

        val deleteClickListener = ConverterDeleteClickListener(
            images,
            i, activity, alertDialog
        )
        positiveButton.setOnClickListener(deleteClickListener)

        // A transparent window background lets only the inflated layout's own background show.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }
}
