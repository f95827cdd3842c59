/*
 * Click handler for the remove action on the creations screen. It first checks the activity's
 * selection, and builds the confirmation dialog from dialog_interface only when at least one
 * picture is selected. No is wired to MyCreationDismissClickListener and Yes to
 * MyCreationDeleteClickListener.
 */
package app.ui.listener

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity

class MyCreationRemoveClickListener(val activity: MyCreationActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // An empty selection shows a toast and returns without creating any dialog.
        if (activity.selectedPictures.size == 0) {
            Toast.makeText(activity, "Please Select Images", Toast.LENGTH_SHORT).show()
        } else {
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
            // Outside touches do not close the dialog, leaving the two buttons as the expected way
            // out.
            alertDialog.setCanceledOnTouchOutside(false)

            val dismissClickListener = MyCreationDismissClickListener(alertDialog)

            negativeButton.setOnClickListener(dismissClickListener)

            // Only the activity and the dialog are passed in, unlike the per-item remove dialogs,
            // which also pass a list and a position.
            val deleteClickListener = MyCreationDeleteClickListener(activity, alertDialog)
            positiveButton.setOnClickListener(deleteClickListener)

            // A transparent window background lets only the inflated layout's own background show.
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        }
    }
}
