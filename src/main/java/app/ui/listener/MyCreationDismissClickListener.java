/*
 * Closes the held dialog on click and leaves all other state unchanged.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class MyCreationDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public MyCreationDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
