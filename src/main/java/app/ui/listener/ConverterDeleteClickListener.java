package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;

import java.util.ArrayList;

public final class ConverterDeleteClickListener implements View.OnClickListener {
    public final ArrayList $list;
    public final int $position;
    public final ConverterActivity activity;
    public final AlertDialog dialog;

    public ConverterDeleteClickListener(ArrayList arrayList, int position, ConverterActivity converterActivity, AlertDialog alertDialog) {
        this.$list = arrayList;
        this.$position = position;
        this.activity = converterActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList = this.$list;
        int position = this.$position;
        ConverterActivity converterActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        arrayList.remove(position);
        if (arrayList.size() == 0) {
            converterActivity.onBackPressed();
        }
        RecyclerView.Adapter adapter = converterActivity.mImageAdapter;
        adapter.notifyDataSetChanged();
        alertDialog.dismiss();
    }
}
