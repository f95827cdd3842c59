// Stand-in for NiceSpinner's listener (com.github.arcadefire:nice-spinner), not served here: told which item the user chose.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
