package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;

/**
 * Closes its dialog and changes nothing on the activity.
 */
public final class MyCreationDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MyCreationDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        int none = MyCreationActivity.NONE;
        alertDialog.dismiss();
    }
}
