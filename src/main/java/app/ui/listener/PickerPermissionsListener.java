package app.ui.listener;

import android.graphics.Color;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sangcomz.fishbun.MimeType;
import com.tool.image.compressor.resizer.crop.R;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.yalantis.ucrop.R$layout;

import app.compress.utils.SelectedImages;

import java.util.List;

public final class PickerPermissionsListener implements MultiplePermissionsListener {
    public final HomeActivity activity;

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The picker opens only when every requested permission is granted.
        if (report.areAllPermissionsGranted()) {
            // Clears the earlier selection before a new picking session.
            SelectedImages.selectedImages.clear();
            // Set before the picker opens, so the flag is already up when the picker returns.
            activity.compressPending = true;
            d.g.a.b_2 creator = new d.g.a.a(activity, null, null).a(new d.g.a.e.a.b.a());
            creator.k(10);
            creator.l(1);
            creator.m(3);
            creator.c(Color.parseColor("#8c0032"), Color.parseColor("#8c0032"), false);
            creator.e(Color.parseColor("#ffffff"));
            creator.f(2, 3);
            creator.h(false);
            creator.b(false);
            creator.n(false);
            creator.j(ContextCompat.getDrawable(activity, R.drawable.ic_back_btn));
            creator.i(ContextCompat.getDrawable(activity, R.drawable.ic_picker_done));
            creator.g("All");
            d.g.a.c_2.z = "All Done";
            creator.d("Choose Image");
            creator.p("Please select Image");
            creator.a(R$layout.p0(MimeType.GIF));
            creator.o();
        } else {
            // Any denial shows the dialog and a toast, and no picker opens.
            HomeActivity.showStoragePermissionDialog(activity);
            Toast.makeText(activity.getApplicationContext(), "Permissions are not granted!", Toast.LENGTH_SHORT).show();
        }
    }

    public PickerPermissionsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues at once without any rationale UI, so the system prompt appears again.
        token.continuePermissionRequest();
    }
}
