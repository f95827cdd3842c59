/*
 * Removes one image from the converter screen's list when a delete confirmation is tapped. It goes
 * back once the list is empty, then refreshes the adapter and dismisses the dialog.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;

import java.util.ArrayList;

public final class ConverterDeleteClickListener implements View.OnClickListener {
    public final ArrayList list;
    public final int position;
    public final ConverterActivity activity;
    public final AlertDialog dialog;

    public ConverterDeleteClickListener(ArrayList list, int position, ConverterActivity activity, AlertDialog dialog) {
        this.list = list;
        this.position = position;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // position is an index into the current list and must be below its size, or remove throws.
        list.remove(position);
        // Only an emptied list triggers back navigation; the refresh and dismiss still follow.
        if (list.size() == 0) {
            activity.onBackPressed();
        }
        activity.mImageAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
