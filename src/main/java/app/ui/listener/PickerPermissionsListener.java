/*
 * Receives Dexter's result for the storage permissions. When all are granted, it resets the shared
 * image selection and opens the FishBun album picker, set up for one to ten images with GIFs left
 * out. When any is denied, it shows the activity's storage permission dialog and a toast instead.
 */
package app.ui.listener;

import android.graphics.Color;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.FishBunCreator;
import com.sangcomz.fishbun.MimeType;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;

import app.compress.utils.SelectedImages;

import java.util.Collections;
import java.util.List;

public final class PickerPermissionsListener implements MultiplePermissionsListener {
    public final HomeActivity activity;

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The static selection is cleared before compress is marked pending, so images from an
            // earlier pick do not carry over.
            SelectedImages.selectedImages.clear();
            activity.setCompressPending(true);
            FishBunCreator creator = FishBun.with(activity).setImageAdapter(new GlideAdapter());
            // Allows at least 1 and at most 10 images in a 3-column grid; since auto-close is off,
            // reaching 10 leaves the picker open.
            creator.setMaxCount(10);
            creator.setMinCount(1);
            creator.setPickerSpanCount(3);
            creator.setActionBarColor(Color.parseColor("#8c0032"), Color.parseColor("#8c0032"), false);
            creator.setActionBarTitleColor(Color.parseColor("#ffffff"));
            creator.setAlbumSpanCount(2, 3);
            creator.setButtonInAlbumActivity(false);
            creator.hasCameraInPickerPage(false);
            creator.setReachLimitAutomaticClose(false);
            creator.setHomeAsUpIndicatorDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_btn));
            creator.setDoneButtonDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_picker_done));
            creator.setAllViewTitle("All");
            creator.setMenuAllDoneText("All Done");
            creator.setActionBarTitle("Choose Image");
            creator.textOnNothingSelected("Please select Image");
            // GIF files are left out of the picker list.
            creator.exceptMimeType(Collections.singletonList(MimeType.GIF));
            creator.startAlbum();
        } else {
            HomeActivity.showStoragePermissionDialog(activity);
            Toast.makeText(activity.getApplicationContext(), "Permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }

    public PickerPermissionsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a rationale lets the system dialog show again at once.
        token.continuePermissionRequest();
    }
}
