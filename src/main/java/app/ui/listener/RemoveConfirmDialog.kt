/*
 * Asks the user to confirm removing one image. onRemove inflates a custom dialog layout, relabels
 * its title, message and buttons, and hands the built AlertDialog to two click listeners. The No
 * button's listener gets only the dialog, while the Yes button's listener also gets the list,
 * position and activity.
 */
package app.ui.listener

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button
import android.widget.TextView
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.activity.CompressActivity
import com.tool.image.compressor.resizer.crop.model.ImageResizer
import app.compress.adapters.ActualImageAdapter
import java.util.ArrayList

class RemoveConfirmDialog(val activity: CompressActivity) : ActualImageAdapter.ActualCallback {
    override fun onRemove(list: ArrayList<ImageResizer>, pos: Int) {
        val dialog = AlertDialog.Builder(activity)
        val mView = activity.layoutInflater.inflate(R.layout.dialog_interface, null)
        val txtTitle = mView.findViewById<TextView>(R.id.textView_title)
        val txtMessage = mView.findViewById<TextView>(R.id.textView_message)
        val txtClose = mView.findViewById(R.id.button_negative) as Button
        val btnRemove = mView.findViewById(R.id.button_positive) as Button

        txtTitle.text = "Remove"
        txtMessage.text = "Are you sure you want to remove?"
        txtClose.text = "No"
        btnRemove.text = "Yes"
        dialog.setView(mView)
        // The dialog is created here, before the listeners are set, because both listeners are
        // given this built alertDialog.
        val alertDialog = dialog.create()
        // Touching outside does not close the dialog, so only the two buttons end it.
        alertDialog.setCanceledOnTouchOutside(false)
        txtClose.setOnClickListener(CompressDismissClickListener(alertDialog))
        btnRemove.setOnClickListener(
            CompressDeleteClickListener(
                list,
                pos,
                activity,
                alertDialog
            )
        )
        alertDialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }
}
