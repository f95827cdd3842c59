/*
 * Click handler that opens the home screen from the fast-compress screen and finishes the current
 * activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

public final class FastCompressToHomeClick implements View.OnClickListener {
    public final FastCompressActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        // Finishing removes the fast-compress screen from the back stack, so pressing back on home
        // does not land on it.
        activity.finish();
    }

    public FastCompressToHomeClick(FastCompressActivity activity) {
        this.activity = activity;
    }
}
