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

/**
 * Dexter callback that opens the image picker once storage access is granted. Unlike the
 * clear-picker variant, it leaves the shared selection as it is.
 */
public final class HomePickerPermissionListener implements MultiplePermissionsListener {
    public final HomeActivity activity;

    public HomePickerPermissionListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues to the system prompt without a rationale screen.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            HomeActivity homeActivity = this.activity;
            // Raised before the picker opens. The sibling listeners raise multiPickerPending or
            // cropPending for their own flows.
            homeActivity.pickerPending = true;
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
            // Any denied permission leads to the settings dialog plus a toast.
            HomeActivity.showStoragePermissionDialog(this.activity);
            Toast.makeText(this.activity.getApplicationContext(), "Permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }
}
