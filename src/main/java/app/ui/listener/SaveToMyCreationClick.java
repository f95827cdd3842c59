/*
 * Click handler that opens MyCreationActivity from the save screen and then finishes the save
 * activity, so pressing back there does not return to it.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;
import com.tool.image.compressor.resizer.crop.activity.SaveActivity;

public final class SaveToMyCreationClick implements View.OnClickListener {
    public final SaveActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MyCreationActivity.class));
        activity.finish();
    }

    public SaveToMyCreationClick(SaveActivity activity) {
        this.activity = activity;
    }
}
