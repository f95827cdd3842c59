/*
 * Handles the rating dialog's submit button. With no rating it asks for one. Otherwise it opens
 * the app's store page, trying the market scheme first and the web address if no activity handles
 * that, then records IS_PLAY as true in app_pref and closes the dialog.
 */
package com.tool.image.compressor.resizer.crop.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.Toast
import kotlin.jvm.internal.Ref

class RatingSubmitListener(
    val rating: Ref.IntRef,
    val dialog: RatingDialogFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A zero rating means none was chosen, so the toast shows and the dialog stays open.
        if (rating.element == 0) {
            Toast.makeText(dialog.context, "Please give us rating.", Toast.LENGTH_SHORT).show()
        } else {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + dialog.requireContext().packageName)
                )
                dialog.startActivity(intent)
                // The preference is written only after startActivity returns; if it throws
                // ActivityNotFoundException, control jumps to the catch.
                val prefs: SharedPreferences =
                    dialog.requireContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean("IS_PLAY", true)
                editor.commit()
            } catch (ex: ActivityNotFoundException) {
                // No store app installed, fall back to the web page
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://play.google.com/store/apps/details?id="
                                + dialog.requireContext().packageName
                    )
                )
                // If this launch also throws, the exception leaves onClick, so IS_PLAY isn't set
                // and the dialog isn't dismissed.
                dialog.startActivity(intent)
                val prefs: SharedPreferences =
                    dialog.requireContext().getSharedPreferences("app_pref", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putBoolean("IS_PLAY", true)
                editor.commit()
            }
            dialog.dismiss()

        }
    }
}
