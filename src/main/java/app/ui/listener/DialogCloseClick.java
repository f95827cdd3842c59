/*
 * Click handler that dismisses the AlertDialog given at construction, which it holds for its whole
 * lifetime.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCloseClick implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogCloseClick(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
