/*
 * Supplies a single shared dialog dismiss listener whose callback does nothing.
 */
package app.ui.listener;

import android.content.DialogInterface;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    /**
     * One stateless instance is enough because onDismiss keeps no data.
     */
    public static final HomeDismissListener INSTANCE = new HomeDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
