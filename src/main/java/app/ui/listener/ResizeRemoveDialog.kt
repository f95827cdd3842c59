/*
 * Confirm-before-remove callback for the ActualImageAdapter on the resize screen, built the same
 * way as the other remove dialogs. The dialog_interface layout supplies the title, the message and
 * two buttons. No is wired to DialogDismissClick, and Yes to ResizeDeleteClick with the list,
 * position, activity and dialog, so removal only follows a confirmation.
 */
package app.ui.listener

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import app.compress.adapters.ActualImageAdapter
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.activity.ResizeActivity
import com.tool.image.compressor.resizer.crop.model.ImageResizer

class ResizeRemoveDialog(val activity: ResizeActivity) : ActualImageAdapter.ActualCallback {

    /**
     * images and i are forwarded untouched; this method does not range-check i.
     */
    override fun onRemove(images: ArrayList<ImageResizer>, i: Int) {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_interface, null)
        val title = dialogView.findViewById<TextView>(R.id.textView_title)
        val message = dialogView.findViewById<TextView>(R.id.textView_message)
        val negativeButton = dialogView.findViewById<Button>(R.id.button_negative)
        val positiveButton = dialogView.findViewById<Button>(R.id.button_positive)

        title.text = "Remove"
        message.text = "Are you sure you want to remove?"
        negativeButton.text = "No"
        positiveButton.text = "Yes"

        builder.setView(dialogView)

        val alertDialog = builder.create()
        // Touches outside the dialog cannot close it.
        alertDialog.setCanceledOnTouchOutside(false)

        val dialogDismissClick = DialogDismissClick(alertDialog)
        negativeButton.setOnClickListener(dialogDismissClick)

        val deleteClick = ResizeDeleteClick(images, i, activity, alertDialog)
        positiveButton.setOnClickListener(deleteClick)

        // A transparent window background lets only the inflated layout's own background show.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }
}
