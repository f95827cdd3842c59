/*
 * Removes one image from the compress screen's list when a delete confirmation button is tapped.
 * If that empties the list, it triggers back navigation. It then refreshes the activity's adapter
 * and closes the dialog.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.CompressActivity;

import java.util.ArrayList;

public final class CompressDeleteClickListener implements View.OnClickListener {
    public final ArrayList list;
    public final int position;
    public final CompressActivity activity;
    public final AlertDialog dialog;

    public CompressDeleteClickListener(ArrayList list, int position, CompressActivity activity, AlertDialog dialog) {
        this.list = list;
        this.position = position;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // position is used as an index, so it must be below the list's current size or remove
        // throws IndexOutOfBoundsException.
        list.remove(position);
        // Back navigation happens only when the last image is removed; the adapter refresh and
        // dismiss below still run after it.
        if (list.size() == 0) {
            activity.onBackPressed();
        }
        activity.mImageAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
