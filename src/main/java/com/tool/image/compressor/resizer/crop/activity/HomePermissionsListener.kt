/*
 * Handles the outcome of a Dexter multi-permission request made from HomeActivity. If every
 * permission is granted, it creates the static interstitial manager when needed, then calls showAd
 * with two callbacks that each open MyCreationActivity the same way. If any permission is denied,
 * it shows HomeActivity's storage dialog and a toast. When a rationale is due, it continues the
 * request without showing one.
 */
package com.tool.image.compressor.resizer.crop.activity

import android.content.Intent
import android.widget.Toast

import app.ads.InterstitialManager

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class HomePermissionsListener(val activity: HomeActivity) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (InterstitialManager.instance == null) {
                InterstitialManager.instance = InterstitialManager()
            }
            // Both callbacks do the same thing, so MyCreationActivity opens whichever one showAd
            // invokes.
            InterstitialManager.instance?.showAd(
                activity,
                {
                    val intent = Intent(activity.applicationContext, MyCreationActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    activity.startActivity(intent)
                    // Zero animation values right after startActivity remove the transition.
                    activity.overridePendingTransition(0, 0)
                },
                {
                    val intent = Intent(activity.applicationContext, MyCreationActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                }
            )
        } else {
            // One denied permission is enough to reach this branch.
            HomeActivity.showStoragePermissionDialog(activity)
            Toast.makeText(activity.applicationContext, "Permissions are not granted!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest?>?, token: PermissionToken) {
        // Lets the system permission prompt go ahead without first showing an explanation.
        token.continuePermissionRequest()
    }
}
