/*
 * Shows the same confirm-before-remove dialog as the other remove callbacks, here for the
 * ActualImageAdapter on the fast-compress screen. It builds the view from dialog_interface and
 * sets fixed English texts. It then wires No to DialogCloseClick and Yes to
 * FastCompressDeleteClick, which is given the list, position, activity and dialog.
 */
package app.ui.listener

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import app.compress.adapters.ActualImageAdapter
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity
import com.tool.image.compressor.resizer.crop.model.ImageResizer

class FastCompressRemoveDialog(val activity: FastCompressActivity) :
    ActualImageAdapter.ActualCallback {
    /**
     * Nothing is removed in this method; arrayList and i are passed unchanged to the
     * positive-button listener.
     */
    override fun onRemove(arrayList: ArrayList<ImageResizer>, i: Int) {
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
        // Outside touches do not close the dialog, so the user has to choose one of the two
        // buttons.
        alertDialog.setCanceledOnTouchOutside(false)
        val dialogClose = DialogCloseClick(alertDialog)
        negativeButton.setOnClickListener(dialogClose)
        val deleteClick = FastCompressDeleteClick(arrayList, i, activity, alertDialog)
        positiveButton.setOnClickListener(deleteClick)
        // A transparent window background lets only the layout's own background show.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }
}
