/*
 * Click handler for a delete confirmation on the resize screen. It removes the item at the stored
 * position from the shared list and navigates back when the list becomes empty. It then refreshes
 * the activity's image adapter and closes the dialog.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeDeleteClick implements View.OnClickListener {
    public final ArrayList list;
    public final int position;
    public final ResizeActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // The position is fixed at construction, so it must still be a valid index; otherwise
        // ArrayList.remove throws IndexOutOfBoundsException and the dialog stays open.
        this.list.remove(this.position);
        if (this.list.size() == 0) {
            activity.onBackPressed();
        }
        RecyclerView.Adapter adapter = activity.imageAdapter;
        if(adapter != null){
            // Notify the adapter that its data changed
            adapter.notifyDataSetChanged();
        }else{
            Intrinsics.throwUninitializedPropertyAccessException("mImageAdapter");
        }
        this.dialog.dismiss();
    }

    public ResizeDeleteClick(ArrayList list, int position, ResizeActivity activity, AlertDialog dialog) {
        this.list = list;
        this.position = position;
        this.activity = activity;
        this.dialog = dialog;
    }
}
