/*
 * Click handler that opens the home screen from the save screen and finishes the save activity,
 * which removes it from the back stack.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.activity.SaveActivity;

public final class SaveToHomeClick implements View.OnClickListener {
    public final SaveActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    public SaveToHomeClick(SaveActivity activity) {
        this.activity = activity;
    }
}
