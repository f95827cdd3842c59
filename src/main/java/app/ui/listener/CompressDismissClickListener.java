/*
 * Closes the held dialog on any click and changes no other state.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class CompressDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CompressDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
