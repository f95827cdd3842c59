package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sangcomz.fishbun.PickerActivity;
import com.tool.image.compressor.resizer.crop.activity.CropActivity;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TestSupport.RealMediaBitmap.class, TestSupport.ParcelledIntents.class})
public class CropTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.setUpDevice();
    }

    /** Card Crop -> picker (two images) -> one uCrop per image -> each saved -> CropActivity with both, 2:3, <= 1080. */
    @Test
    public void cropTwoImagesOpensCropScreen() throws Exception {
        TestSupport.writeImage("a.jpg", 1500, 2400, Bitmap.CompressFormat.JPEG);
        TestSupport.writeImage("b.png", 900, 600, Bitmap.CompressFormat.PNG);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both crop screens are started at once; each finishes at once, and the results come back in a row.
        List<ShadowActivity.IntentForResult> crops = pick(home, 2);
        for (ShadowActivity.IntentForResult crop : crops) crop(home, crop, true);
        assertEquals("saved successfully.", ShadowToast.getTextOfLatestToast());

        CropActivity screen = TestSupport.next(home, CropActivity.class);
        ArrayList<Uri> outputs = screen.getCropOutputList();
        assertEquals(2, outputs.size());
        for (Uri output : outputs) {
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(output.getPath(), size);
            assertEquals(2 * size.outHeight, 3 * size.outWidth, 3); // 2:3 (within rounding)
            assertTrue(size.outWidth <= 1080 && size.outHeight <= 1080);
            // The crop's first end marker ends the file: nothing of the larger source copy is left behind it
            String data = new String(Files.readAllBytes(new File(output.getPath()).toPath()), StandardCharsets.ISO_8859_1);
            String end = output.getPath().endsWith(".png") ? "IEND\u00ae\u0042\u0060\u0082" : "\u00ff\u00d9";
            assertEquals(output.getPath(), data.length() - end.length(), data.indexOf(end));
        }
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image compressor");
        assertEquals(2, saved.listFiles().length);
    }

    /** A batch whose last crop the user backs out of opens no screen, and the next batch counts only its own results. */
    @Test
    public void batchAfterCancelledCropCountsAfresh() throws Exception {
        TestSupport.writeImage("a.jpg", 300, 300, Bitmap.CompressFormat.JPEG);
        TestSupport.writeImage("b.jpg", 300, 300, Bitmap.CompressFormat.JPEG);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<ShadowActivity.IntentForResult> crops = pick(home, 2);
        crop(home, crops.get(0), true);
        crop(home, crops.get(1), false);
        assertNull(shadowOf(home).getNextStartedActivity());

        crop(home, pick(home, 1).get(0), true);
        assertEquals(1, TestSupport.next(home, CropActivity.class).getCropOutputList().size());
    }

    /** Card Crop, the picker with its first count images ticked, Done; returns the uCrop screens HomeActivity started. */
    static List<ShadowActivity.IntentForResult> pick(HomeActivity home, int count) {
        home.findViewById(R.id.cardView3).performClick();
        TestSupport.runDexter(home);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        for (View view : TestSupport.all(picker.getWindow().getDecorView())) {
            if (view instanceof CheckBox && count-- > 0) ((CheckBox) view).setChecked(true);
            else if (view instanceof Button && !(view instanceof CheckBox)) view.performClick(); // Done, the last view
        }
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        List<ShadowActivity.IntentForResult> crops = new ArrayList<>();
        for (ShadowActivity.IntentForResult crop; (crop = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            assertEquals(69, crop.requestCode);
            crops.add(crop);
        }
        shadowOf(home).clearNextStartedActivities(); // all seen: the picker and the uCrop screens
        return crops;
    }

    /** Runs a started uCrop screen and hands its result back to HomeActivity, or a cancel when the user backs out. */
    static void crop(HomeActivity home, ShadowActivity.IntentForResult crop, boolean done) {
        if (!done) {
            shadowOf(home).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        Activity ucrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(home).receiveResult(crop.intent, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
    }

    /** CropActivity: tapping a strip item shows it large with its "W x H" and marks it; share sends all as FileProvider Uris. */
    @Test
    public void cropScreenPreviewsAndShares() throws Exception {
        Uri tall = Uri.fromFile(TestSupport.writeImage("tall.jpg", 400, 600, Bitmap.CompressFormat.JPEG));
        Uri wide = Uri.fromFile(TestSupport.writeImage("wide.jpg", 600, 400, Bitmap.CompressFormat.JPEG));
        CropActivity crop = open(new ArrayList<>(List.of(tall, wide)));
        RecyclerView strip = crop.findViewById(R.id.rvCrop);
        TestSupport.waitFor(() -> strip.getChildCount() == 2);
        assertEquals("400 x 600", ((TextView) crop.findViewById(R.id.actualResize)).getText().toString());

        strip.getChildAt(1).performClick();
        TestSupport.idle(100);
        assertEquals("600 x 400", ((TextView) crop.findViewById(R.id.actualResize)).getText().toString());
        assertEquals("3:2", ((ConstraintLayout.LayoutParams) crop.findViewById(R.id.cardView5).getLayoutParams()).dimensionRatio);
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.selected).getVisibility());
        assertEquals(View.VISIBLE, strip.getChildAt(1).findViewById(R.id.selected).getVisibility());

        crop.findViewById(R.id.mFABShare).performClick();
        Intent share = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        for (Uri stream : streams) {
            assertEquals(crop.getPackageName() + ".provider", stream.getAuthority());
            assertNotNull(BitmapFactory.decodeStream(crop.getContentResolver().openInputStream(stream)));
        }
    }

    /** CropActivity as the resize screen opens it with the given results (BUNDLE/cropOutputList). */
    static CropActivity open(ArrayList<Uri> results) {
        return Robolectric.buildActivity(CropActivity.class, intent(results)).setup().get();
    }

    /** The intent the resize screen starts CropActivity with. */
    static Intent intent(ArrayList<Uri> results) {
        Bundle args = new Bundle();
        args.putSerializable("cropOutputList", results);
        args.putString("activity", "resize");
        return new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("BUNDLE", args);
    }
}
