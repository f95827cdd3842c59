/*
 * Scan-completion listener that stores the reported path, which may be null, in the shared holder
 * so the caller can read it.
 */
package app.ui.listener

import android.media.MediaScannerConnection
import android.net.Uri
import kotlin.jvm.internal.Ref

class ScanPathListener(val pathHolder: Ref.ObjectRef<String?>) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        pathHolder.element = path
    }
}
