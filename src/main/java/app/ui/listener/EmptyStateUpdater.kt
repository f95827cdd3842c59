/*
 * Runnable that shows mTVEmpty when the list currently held by the shared reference is empty and
 * hides it otherwise.
 */
package app.ui.listener

import android.view.View
import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity
import kotlinx.android.synthetic.main.activity_my_creation.*
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class EmptyStateUpdater(
    val images: Ref.ObjectRef<out ArrayList<*>>,
    val activity: MyCreationActivity
) : Runnable {

    override fun run() {
        activity.mTVEmpty.visibility = if (images.element.isEmpty()) View.VISIBLE else View.GONE
    }
}
