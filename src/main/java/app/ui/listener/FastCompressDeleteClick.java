package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity;

import java.util.ArrayList;

/**
 * Same steps as ResizeDeleteClick, except the dialog is dismissed only when the adapter exists.
 */
public final class FastCompressDeleteClick implements View.OnClickListener {
    public final ArrayList list;
    public final int position;
    public final FastCompressActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // Raw ArrayList with an int argument, so this removes by index. Later items shift down.
        this.list.remove(this.position);
        if (this.list.size() == 0) {
            activity.onBackPressed();
        }

        // Notify the adapter that its data changed. Before the adapter is set, the getter throws
        // UninitializedPropertyAccessException and the dialog stays open.
        activity.getImageAdapter().notifyDataSetChanged();
        this.dialog.dismiss();

    }

    public FastCompressDeleteClick(ArrayList list, int position, FastCompressActivity activity, AlertDialog dialog) {
        this.list = list;
        this.position = position;
        this.activity = activity;
        this.dialog = dialog;
    }
}
