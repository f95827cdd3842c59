/*
 * Robolectric tests of the compress screens, driven through their views as a user would drive
 * them. Each test starts from a JPEG photo and a PNG written in setUp, opens a screen with them
 * picked, moves controls, taps buttons and waits for results. The helpers share those steps:
 * compress waits until every image has a result, and saveEndsInCrop checks the saved files and the
 * Intent that opens CropActivity. The ParcelledIntents shadow is installed for every test.
 */
package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.activity.CompressActivity;
import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;
import com.tool.image.compressor.resizer.crop.activity.CropActivity;
import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.model.ImageResizer;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ParcelledIntents.class)
public class CompressTest {
    /**
     * Rewritten before each test: a 600 x 450 JPEG and a 400 x 300 PNG, whose sizes are what the
     * row texts are checked against.
     */
    private File jpeg;
    private File png;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUpDevice();
        jpeg = TestSupport.writeImage("photo.jpg", 600, 450, Bitmap.CompressFormat.JPEG);
        png = TestSupport.writeImage("shot.png", 400, 300, Bitmap.CompressFormat.PNG);
    }

    @Test
    public void fastCompressByQualityThenSave() {
        FastCompressActivity activity = openFast(jpeg, png);
        // Row 0 is the JPEG, following the order in which openFast received the files.
        assertEquals("600 x 450", rowText(activity.binding.thumbnailList, 0, R.id.actualResize));
        drag(activity.binding.imageQualityBar, 40);
        assertEquals("40%", activity.binding.qualityText.getText().toString());
        List<ImageResizer> results = compress(activity, activity.binding.compressButton);
        // The photo shrinks at 40%; the flat test PNG (a few KB) grows as a JPEG, so only the photo is compared
        assertTrue(results.get(0).getMCompressedImg().length() < jpeg.length() / 2);
        // Two images must give two distinct output files, not one file reused.
        assertFalse(results.get(0).getMCompressedImg().equals(results.get(1).getMCompressedImg()));
        // The compressed row still reads 600 x 450, so the quality run keeps the photo's
        // dimensions.
        assertEquals("600 x 450", rowText(activity.binding.compressedList, 0, R.id.compressedResize));
        assertEquals(2, activity.binding.compressedList.getAdapter().getItemCount());
        saveEndsInCrop(activity, activity.binding.saveButton, 2);
    }

    @Test
    public void fastCompressBySizeMeetsTarget() {
        FastCompressActivity activity = openFast(jpeg, png);
        // Switches to size mode first, so the bar moved next is the size bar, whose value is in
        // KB.
        activity.findViewById(R.id.sizeRadioButton).performClick();
        drag(activity.binding.sizeSeekBar, 12);
        for (ImageResizer r : compress(activity, activity.binding.compressButton)) {
            // 12 on the bar means a limit of 12 * 1024 = 12288 bytes. The actual length is the
            // failure message.
            assertTrue(r.getMCompressedImg().length() + " bytes", r.getMCompressedImg().length() <= 12 * 1024);
        }
        // A quality run after it encodes at the bar's 76%, not at the size run's lowered quality
        activity.findViewById(R.id.qualityRadioButton).performClick();
        // Exact byte equality with the photo encoded at 76, so any leftover quality value would
        // fail.
        assertEquals(TestSupport.jpegLength(jpeg, 76), compress(activity, activity.binding.compressButton).get(0).getMCompressedImg().length());
    }

    @Test
    public void removeAsksFirstAndLastOneLeaves() {
        FastCompressActivity activity = openFast(jpeg, png);
        RecyclerView list = activity.binding.thumbnailList;
        // The latest dialog is the confirmation opened by the row's remove button.
        AlertDialog dialog = removeRow(list, 0);
        assertEquals("Are you sure you want to remove?", ((TextView) dialog.findViewById(R.id.textView_message)).getText());
        // Cancelling leaves both rows in place.
        dialog.findViewById(R.id.button_negative).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        removeRow(list, 0).findViewById(R.id.button_positive).performClick();
        // Lets the list rebind before the count is read.
        TestSupport.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        // Once row 0 is gone, the PNG moves up to position 0.
        assertEquals("400 x 300", rowText(list, 0, R.id.actualResize));
        // Removing the last image finishes the screen and starts HomeActivity.
        removeRow(list, 0).findViewById(R.id.button_positive).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void compressScreenBySizeThenSave() {
        // CompressActivity takes the same picked-list extra, CompressList, as the fast screen.
        CompressActivity activity = Robolectric.buildActivity(CompressActivity.class, TestSupport.picked("CompressList", jpeg, png)).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRVView);
        // The adapter is set only when loading ends, so this wait marks the screen as ready.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        activity.findViewById(R.id.mCompressSize).performClick();
        // Compress with the size field empty is refused with a toast.
        activity.findViewById(R.id.mCom).performClick();
        assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
        // A size past what a number holds is refused the same way
        ((EditText) activity.findViewById(R.id.mSIze)).setText("99999999999999999999");
        activity.findViewById(R.id.mCom).performClick();
        // The toast count reaching 2 shows the overlong number was refused with a second toast
        // rather than compressed.
        assertEquals(2, ShadowToast.shownToastCount());
        ((EditText) activity.findViewById(R.id.mSIze)).setText("15");
        // PNG output capped at 15 KB, that is 15 * 1024 = 15360 bytes per file.
        activity.findViewById(R.id.rPNG).performClick();
        RecyclerView compressed = activity.findViewById(R.id.mRVCompressView);
        activity.findViewById(R.id.mCom).performClick();
        TestSupport.waitFor(() -> compressed.getAdapter() != null);
        assertEquals(2, compressed.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            // The Uri path is the written file, and its extension shows the chosen format.
            File out = new File(activity.getSaveImageList().get(i).getMUri().getPath());
            assertTrue(out.getName(), out.getName().endsWith(".png") && out.length() <= 15 * 1024);
        }
        // Then by quality as JPEG: encoded at the slider's 80%, not at the size run's quality
        activity.findViewById(R.id.mCompressQuality).performClick();
        activity.findViewById(R.id.rJPEG).performClick();
        // Kept to detect the second run: a different adapter object means the quality run has
        // finished.
        Object sizeRun = compressed.getAdapter();
        activity.findViewById(R.id.mCom).performClick();
        TestSupport.waitFor(() -> compressed.getAdapter() != sizeRun);
        // Only the photo at position 0 is compared byte for byte.
        assertEquals(TestSupport.jpegLength(jpeg, 80), new File(activity.getSaveImageList().get(0).getMUri().getPath()).length());
        saveEndsInCrop(activity, activity.findViewById(R.id.mBSave), 2);
    }

    private static FastCompressActivity openFast(File... files) {
        // setup takes the activity through create, start and resume before the wait begins.
        FastCompressActivity activity = Robolectric.buildActivity(FastCompressActivity.class, TestSupport.picked("CompressList", files)).setup().get();
        TestSupport.waitFor(() -> activity.binding.thumbnailList.getAdapter() != null);
        // After loading, the wait HUD must already be closed.
        assertFalse(activity.hud.isShowing());
        assertEquals(files.length, activity.binding.thumbnailList.getAdapter().getItemCount());
        return activity;
    }

    /** Drags a seek bar to the value as a finger would: start, move, stop. */
    private static void drag(IndicatorSeekBar bar, int value) {
        // Both tracking callbacks are called on the bar itself, as a touch would call them, so
        // code that acts on stop sees the final value.
        bar.onStartTrackingTouch(bar);
        bar.setProgress(value);
        bar.onStopTrackingTouch(bar);
    }

    /** Clicks Compress (after the screen's one-second tap guard) and waits for every image's result. */
    private static List<ImageResizer> compress(FastCompressActivity activity, View button) {
        TestSupport.idle(1000);
        // The old result list object is kept, so results left from an earlier run do not end the
        // wait. A new object with one entry per image means this run is done.
        Object before = activity.getSavedImageData();
        button.performClick();
        TestSupport.waitFor(() -> activity.getSavedImageData() != before
                && activity.getSavedImageData().size() == activity.getImageResizers().size());
        assertEquals(activity.getImageResizers().size(), activity.getSavedImageData().size());
        for (ImageResizer r : activity.getImageResizers()) {
            // Each output must exist and decode as a bitmap, not merely be non-empty.
            assertTrue(r.getMCompressedImg().isFile());
            assertNotNull(BitmapFactory.decodeFile(r.getMCompressedImg().getPath()));
        }
        return activity.getImageResizers();
    }

    /** Save with storage granted: files land in Pictures/Image compressor and CropActivity opens with them. */
    private static void saveEndsInCrop(Activity activity, View save, int count) {
        // Same one-second gap before tapping save.
        TestSupport.idle(1000);
        save.performClick();
        // Runs the pending permission request, so the save carries on past it.
        TestSupport.runDexter(activity);
        // peek leaves the Intent in place, so getNextStartedActivity below still returns it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), intent.getComponent().getClassName());
        // The output list travels inside a Bundle extra named BUNDLE, alongside an activity entry
        // set to compress.
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        assertEquals("compress", bundle.getString("activity"));
        ArrayList<?> outputs = (ArrayList<?>) bundle.getSerializable("cropOutputList");
        assertEquals(count, outputs.size());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image compressor");
        for (Object uri : outputs) {
            // Each Uri's last segment is a file name under Pictures/Image compressor.
            File saved = new File(dir, ((Uri) uri).getLastPathSegment());
            assertTrue(saved.getPath(), saved.isFile() && BitmapFactory.decodeFile(saved.getPath()) != null);
        }
        // ShadowLog captures Log output, so the analytics event is found by its logged message.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(l -> l.msg.contains("image_compress_save")));
    }

    private static String rowText(RecyclerView list, int position, int id) {
        TestSupport.idle(100);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the idle above lets layout run first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static AlertDialog removeRow(RecyclerView list, int position) {
        TestSupport.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mRemove).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void compressScreenSingleImageSaves() {
        CompressActivity activity = Robolectric.buildActivity(CompressActivity.class,
                new Intent().putExtra("path", TestSupport.uri(jpeg))).setup().get();
        TestSupport.idle(100);
        // This screen shows one image in fixed views rather than in a list.
        assertEquals("600 x 450", ((TextView) activity.findViewById(R.id.actualResize)).getText().toString());
        activity.findViewById(R.id.mCom).performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.mCLCompressedImg).getVisibility() == View.VISIBLE);
        // By quality the output is half the photo's size, not half of a thumbnail's
        assertEquals("300x225", ((TextView) activity.findViewById(R.id.compressedResize)).getText().toString());

        // A 1 KB PNG, out of reach of the first ten passes, still ends in a file within it
        activity.findViewById(R.id.mCompressSize).performClick();
        ((EditText) activity.findViewById(R.id.mSIze)).setText("1");
        activity.findViewById(R.id.rPNG).performClick();
        Object qualityRun = activity.getSaveImageList();
        activity.findViewById(R.id.mCom).performClick();
        // Waits both for a new list and for the HUD to close, because the size passes run until
        // the file fits.
        TestSupport.waitFor(() -> activity.getSaveImageList() != qualityRun && !activity.hud.isShowing());
        // The limit of 1 KB is 1024 bytes.
        assertTrue(new File(activity.getSaveImageList().get(0).getMUri().getPath()).length() <= 1024);
        saveEndsInCrop(activity, activity.findViewById(R.id.mBSave), 1);
    }

    /** A picked file that is gone: the compress and convert screens let go of their wait. */
    @Test
    public void goneFileEndsTheWait() {
        // A path in the images' folder that is never written, so reading it fails.
        File gone = new File(jpeg.getParentFile(), "gone.jpg");
        FastCompressActivity fast = Robolectric.buildActivity(FastCompressActivity.class, TestSupport.picked("CompressList", gone)).setup().get();
        CompressActivity list = Robolectric.buildActivity(CompressActivity.class, TestSupport.picked("CompressList", gone)).setup().get();
        ConverterActivity convert = Robolectric.buildActivity(ConverterActivity.class, TestSupport.picked("ConvertList", gone)).setup().get();
        // All three screens are open at once, and the wait passes only when every HUD has closed.
        TestSupport.waitFor(() -> !fast.hud.isShowing() && !list.hud.isShowing() && !convert.hud.isShowing());
        assertFalse(fast.hud.isShowing() || list.hud.isShowing() || convert.hud.isShowing());
    }
}
