package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;

import java.io.File;
import java.util.ArrayList;

import app.state.ClickState;

/**
 * Shares the selected pictures with other apps in one multi-item send.
 */
public final class MyCreationShareClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public MyCreationShareClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public final void onClick(View view) {
        MyCreationActivity myCreationActivity = this.activity;
        int none = MyCreationActivity.NONE;
        // With nothing selected, only a toast is shown.
        if (myCreationActivity.getSelectedPictures().size() == 0) {
            Toast.makeText(myCreationActivity, "Please Select Images", Toast.LENGTH_SHORT).show();
            return;
        }
        // Selection mode is off while the intent is built and is turned back on once the share has
        // started.
        myCreationActivity.setSelectionMode(false);
        ArrayList<ClickState> selectedPictures = myCreationActivity.getSelectedPictures();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        // Flag 1 grants the receiving app read access to the provider URIs.
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
        intent.setType("image/*");
        ArrayList arrayList = new ArrayList();
        for (ClickState clickState : selectedPictures) {
            String path = clickState.tag;
            File file = new File(path);
            String fileMessage = "shareImages: " + file;
            // The authority must match a FileProvider declared as package name plus ".provider",
            // and the file must lie under its configured paths. Otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(myCreationActivity, myCreationActivity.getApplicationContext().getPackageName() + ".provider", file);
            arrayList.add(uri);
            String uriMessage = "shareImages: " + uri;
        }
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        myCreationActivity.startActivity(intent);
        myCreationActivity.setSelectionMode(true);
    }
}
