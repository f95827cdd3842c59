/*
 * Click handler that dismisses its AlertDialog; its body is the same as DialogCloseClick's.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissClick(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
