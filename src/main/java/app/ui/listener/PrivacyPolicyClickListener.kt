/*
 * Opens the privacy policy page in a browser the user picks, but only when the system reports a
 * connected network; otherwise it shows a toast.
 */
package app.ui.listener

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.tool.image.compressor.resizer.crop.activity.HomeActivity

class PrivacyPolicyClickListener(val activity: HomeActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {

        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // activeNetworkInfo is null when no network is active, and this code treats that as
        // offline.
        val networkInfo = connectivityManager.activeNetworkInfo
        val isConnected: Boolean = networkInfo != null && networkInfo.isConnected
        if (isConnected) {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/privacy-policy.html")
                )
                // The chooser lets the user pick the app. Any exception while starting it, such as
                // no app handling the intent, is caught and only printed.
                activity.startActivity(Intent.createChooser(intent, "Browse with"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show()
        }

    }
}
