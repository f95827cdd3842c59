/*
 * Handles the storage-permission result for the home screen's convert flow. On a full grant it
 * marks the convert flow pending and opens a FishBun album picker. The picker setup matches the
 * crop and resize listeners. A denial shows the storage permission dialog and a toast.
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

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class HomePickerPermissionListener implements MultiplePermissionsListener {
    public final HomeActivity activity;

    public HomePickerPermissionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Proceeds to the system prompt without showing the user any explanation first.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // A partial grant counts as a denial here, because every permission must be granted.
        if (report.areAllPermissionsGranted()) {
            // Raised before the picker opens. The sibling listeners raise resizePending or
            // cropPending for their own flows.
            activity.setConvertPending(true);
            // Configure and open the image picker
            FishBunCreator picker = FishBun.with(activity).setImageAdapter(new GlideAdapter());
            // Together with the minimum of 1 below, this caps a selection at one to ten images.
            picker.setMaxCount(10);
            picker.setMinCount(1);
            picker.setPickerSpanCount(3);
            // The status bar and action bar share one fixed color.
            picker.setActionBarColor(Color.parseColor("#8c0032"), Color.parseColor("#8c0032"), false);
            picker.setActionBarTitleColor(Color.parseColor("#ffffff"));
            picker.setAlbumSpanCount(2, 3);
            picker.setButtonInAlbumActivity(false);
            // The picker lists stored images only and has no camera tile.
            picker.hasCameraInPickerPage(false);
            // At the limit the picker does not close by itself; the done button ends the
            // selection.
            picker.setReachLimitAutomaticClose(false);
            picker.setHomeAsUpIndicatorDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_btn));
            picker.setDoneButtonDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_picker_done));
            picker.setAllViewTitle("All");
            picker.setMenuAllDoneText("All Done");
            picker.setActionBarTitle("Choose Image");
            picker.textOnNothingSelected("Please select Image");
            // GIF images are filtered out of the picker.
            picker.exceptMimeType(Collections.singletonList(MimeType.GIF));
            // This listener does not clear the shared selection before opening the picker; only
            // the resize listener does.
            picker.startAlbum();
        } else {
            // When any permission is refused, the activity's storage dialog and a toast inform the
            // user.
            HomeActivity.showStoragePermissionDialog(activity);
            Toast.makeText(activity.getApplicationContext(), "Permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }
}
