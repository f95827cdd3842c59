package app.ui.listener;

import android.graphics.Color;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sangcomz.fishbun.MimeType;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.yalantis.ucrop.R$layout;

import java.util.List;
import java.util.Objects;

import app.compress.utils.SelectedImages;

/**
 * Dexter callback that empties the shared selection once storage access is granted, then opens the
 * multi-image picker for the activity.
 */
public final class HomeClearPickerPermissionListener implements MultiplePermissionsListener {
    public final HomeActivity activity;

    public HomeClearPickerPermissionListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Goes straight on to the system prompt without showing a rationale of its own.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            // Cleared before the picker opens, so images from an earlier pick are not carried into
            // this one.
            SelectedImages.selectedImages.clear();
            HomeActivity homeActivity = this.activity;
            // Raised before the picker opens. The sibling listeners raise pickerPending or
            // cropPending instead.
            homeActivity.multiPickerPending = true;
            // Configure and open the image picker
            d.g.a.b_2 picker = new d.g.a.a(homeActivity, null, null).a(new d.g.a.e.a.b.a());
            picker.k(10);
            picker.l(1);
            picker.m(3);
            picker.c(Color.parseColor("#8c0032"), Color.parseColor("#8c0032"), false);
            picker.e(Color.parseColor("#ffffff"));
            picker.f(2, 3);
            picker.h(false);
            picker.b(false);
            picker.n(false);
            picker.j(c.i.c.a.c(this.activity, R.drawable.ic_back_btn));
            picker.i(c.i.c.a.c(this.activity, R.drawable.ic_picker_done));
            picker.g("All");
            Objects.requireNonNull(picker.b);
            d.g.a.c_2.z = "All Done";
            picker.d("Choose Image");
            picker.p("Please select Image");
            picker.a(R$layout.p0(MimeType.GIF));
            picker.o();
        } else {
            // On any denial, both the settings dialog and a short toast are shown.
            HomeActivity.showStoragePermissionDialog(this.activity);
            Toast.makeText(this.activity.getApplicationContext(), "Permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }
}
