/*
 * Checks which runtime permissions are still missing and asks the system for them, returning true
 * only when nothing needs to be asked. requestCameraPermission first confirms that the app's
 * manifest declares the camera permission, then goes through the general request path. The user's
 * answer to a request arrives later through the hosting activity's permission callback, under the
 * same request code.
 */
package app.permission

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tool.image.compressor.resizer.crop.R

class PermissionHelper(val context: Context) {

    /**
     * Returns false without asking when the context is not an Activity, because the system request
     * needs one. For example, with [CAMERA, STORAGE] and only CAMERA granted, just STORAGE is
     * requested and false is returned.
     */
    fun requestPermissions(permissions: List<String>, requestCode: Int): Boolean {
        if (context !is Activity) {
            return false
        }

        val permissionsArray = permissions
            .map { it to ContextCompat.checkSelfPermission(context, it) }
            .filter { it.second != PackageManager.PERMISSION_GRANTED }
            .map { it.first }
            .toTypedArray()

        // An empty array means every listed permission is already granted, or the input list was
        // empty, so true is returned.
        return if (permissionsArray.isEmpty()) {
            true
        } else {
            val firstPermission = permissionsArray.first()
            ActivityCompat.shouldShowRequestPermissionRationale(context, firstPermission)
            ActivityCompat.requestPermissions(
                context,
                permissionsArray,
                requestCode
            )
            false
        }
    }

    @TargetApi(23)
    fun requestCameraPermission(requestCode: Int): Boolean {
        try {
            // requestedPermissions holds the permissions declared in the manifest and is null when
            // none are declared.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            val permissions = packageInfo.requestedPermissions
            return if (permissions == null || !permissions.contains(Manifest.permission.CAMERA)) {
                false
            } else {
                requestPermissions(listOf(Manifest.permission.CAMERA), requestCode)
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            exception.printStackTrace()
        }

        return false
    }

    fun showPermissionToast() {
        Toast.makeText(context, R.string.msg_permission, Toast.LENGTH_SHORT).show()
    }
}
