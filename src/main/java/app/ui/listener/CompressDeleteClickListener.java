package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.activity.CompressActivity;

import java.util.ArrayList;

/**
 * Confirm button that removes one image from the list and closes the dialog.
 */
public final class CompressDeleteClickListener implements View.OnClickListener {
    public final ArrayList $list;
    public final int $position;
    public final CompressActivity activity;
    public final AlertDialog dialog;

    public CompressDeleteClickListener(ArrayList arrayList, int position, CompressActivity compressActivity, AlertDialog alertDialog) {
        this.$list = arrayList;
        this.$position = position;
        this.activity = compressActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = this.$list;
        int position = this.$position;
        CompressActivity compressActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        // The position is captured when the dialog is built and must still be in range. Otherwise
        // remove throws IndexOutOfBoundsException.
        arrayList.remove(position);
        // Runs only when the last image has just been removed.
        if (arrayList.size() == 0) {
            compressActivity.onBackPressed();
        }
        RecyclerView.Adapter adapter = compressActivity.mImageAdapter;
        // Full refresh, since removal shifts every later position down by one.
        adapter.notifyDataSetChanged();
        alertDialog.dismiss();
    }
}
