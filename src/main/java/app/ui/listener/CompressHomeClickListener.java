package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.CompressActivity;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

/**
 * Returns to the home screen.
 */
public final class CompressHomeClickListener implements View.OnClickListener {
    public final CompressActivity activity;

    public CompressHomeClickListener(CompressActivity compressActivity) {
        this.activity = compressActivity;
    }

    @Override
    public final void onClick(View view) {
        CompressActivity compressActivity = this.activity;
        int defaultIndex = CompressActivity.DEFAULT_INDEX;
        compressActivity.startActivity(new Intent(compressActivity, HomeActivity.class));
        // Finishing drops this screen from the back stack, so Back from home does not return here.
        compressActivity.finish();
    }
}
