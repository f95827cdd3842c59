/*
 * Handles the storage permission result before saving. When every permission is granted, it shows
 * a Saving HUD and copies the whole cacheDir/imgcompressor folder into Pictures/Image compressor
 * on Dispatchers.Default. It then scans the copies named in compressedUriList, re-enables the
 * resize button on the main thread and shows an interstitial ad. Both ad callbacks log the save
 * event and open CropActivity with the output URIs, finishing this screen. A denial only shows a
 * toast.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.tool.image.compressor.resizer.crop.R
import com.tool.image.compressor.resizer.crop.actions.enableView
import app.ads.InterstitialManager
import com.tool.image.compressor.resizer.crop.kprogressbar.KProgressHUD
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResizePermissionListener(private val activity: ResizeActivity) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            activity.lifecycleScope.launchWhenStarted {
                activity.hud = KProgressHUD(activity)
                activity.hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.7f)
                    .setLabel("Saving...")
                    .setCancellable(false)
                    .show()
            }
            @Suppress("DEPRECATION")
            activity.lifecycleScope.launch(Dispatchers.Default) {
                // Every file still in the cache folder is copied, including outputs of earlier
                // runs that remain there, not only this run's.
                val src = File(activity.cacheDir, "imgcompressor")

                val destination = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString()
                // mkdir creates only this last folder, so the public Pictures directory must
                // already exist.
                val dest = File(destination + File.separator + "/Image compressor")
                if (!dest.exists()) {
                    dest.mkdir()
                }

                activity.copyRecursively(src, dest)
                // Each saved copy is scanned, so the gallery indexes the images themselves.
                MediaScannerConnection.scanFile(activity, activity.compressedUriList!!.map { File(dest, it.lastPathSegment!!).path }.toTypedArray(), null, null)
                activity.hud.dismiss()

                withContext(Dispatchers.Main) {
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        val resizeBtn = activity.findViewById<Button>(R.id.mCLResize)
                        resizeBtn.enableView()
                        // A manager is created when none exists, so showAd has one to call.
                        if (InterstitialManager.instance == null) {
                            InterstitialManager.instance = InterstitialManager()
                        }
                        InterstitialManager.instance?.showAd(
                            activity,
                            {
                                ResizeActivity.logSaveEvent(activity)
                                val bundle = Bundle()
                                // CropActivity receives the URIs of Compressor's output files, not
                                // the copies under Pictures, along with the "resize" origin flag.
                                bundle.putSerializable("cropOutputList", activity.compressedUriList)
                                bundle.putString("activity", "resize")
                                val intent =
                                    Intent(activity, CropActivity::class.java)
                                intent.putExtra("BUNDLE", bundle)
                                activity.startActivity(intent)
                                activity.finish()
                                // The list is cleared only after startActivity has been called
                                // with the bundle that holds it.
                                activity.compressedUriList!!.clear()
                                activity.hud.dismiss()
                            }) {
                            ResizeActivity.logSaveEvent(activity)
                            val bundle = Bundle()
                            bundle.putSerializable("cropOutputList", activity.compressedUriList)
                            bundle.putString("activity", "resize")
                            val intent =
                                Intent(activity, CropActivity::class.java)
                            intent.putExtra("BUNDLE", bundle)
                            activity.startActivity(intent)
                            activity.finish()
                            activity.compressedUriList!!.clear()
                            activity.hud.dismiss()
                        }
                    }
                }
            }
        } else {
            Toast.makeText(
                activity.applicationContext,
                "Permissions are not granted!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: List<PermissionRequest?>?,
        token: PermissionToken
    ) {
        // Continuing the request lets the system permission dialog appear again without showing an
        // explanation first.
        token.continuePermissionRequest()
    }
}
