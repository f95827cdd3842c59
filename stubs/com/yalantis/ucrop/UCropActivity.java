// Stand-in for uCrop's UCropActivity (a fork of com.yalantis:ucrop with "App_ID." extras), not served here: with no
// crop UI, it crops the input at once to the centred largest rectangle of the selected aspect ratio, scales it down
// to fit App_ID.MaxSizeX x App_ID.MaxSizeY, writes it to App_ID.OutputUri (PNG for a .png name, else JPEG) and
// returns RESULT_OK with App_ID.OutputUri; on failure it returns RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent options = getIntent();
        Uri outputUri = options.getParcelableExtra("App_ID.OutputUri");
        AspectRatio ratio = options.<AspectRatio>getParcelableArrayListExtra("App_ID.AspectRatioOptions")
                .get(options.getIntExtra("App_ID.AspectRatioSelectedByDefault", 0));
        try (InputStream in = getContentResolver().openInputStream(options.getParcelableExtra("App_ID.InputUri"));
             OutputStream out = getContentResolver().openOutputStream(outputUri, "wt")) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int width = source.getWidth(), height = source.getHeight();
            int cropWidth = Math.min(width, Math.round(height * ratio.x / ratio.y));
            int cropHeight = Math.min(height, Math.round(width * ratio.y / ratio.x));
            float scale = Math.min(1f, Math.min(options.getIntExtra("App_ID.MaxSizeX", Integer.MAX_VALUE) / (float) cropWidth,
                    options.getIntExtra("App_ID.MaxSizeY", Integer.MAX_VALUE) / (float) cropHeight));
            Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true)
                    .compress(outputUri.getPath().toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("App_ID.OutputUri", outputUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
