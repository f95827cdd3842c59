/*
 * Robolectric tests of ResizeActivity's resize options and Save. setUp writes an 800x600 JPEG and
 * a 300x400 PNG and opens the screen as the picker's result. resize opens ResizeFragment and lets
 * the test fill its fields. It then presses Resize, waits for the result list's adapter to be
 * replaced, and reads each output's size and type from its file header. save presses Save and lets
 * Dexter's permission activity run. It then opens the CropActivity that Save started and checks
 * the copies in Pictures/Image compressor. texts reads the labels of the visible rows.
 */
package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;
import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ParcelledIntents.class)
public class ResizeTest {
    private ResizeActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUpDevice();
        // Two sources that differ in shape and format, passed under the ResizedList key.
        activity = open("ResizedList", ResizeActivity.class,
                TestSupport.writeImage("wide.jpg", 800, 600, Bitmap.CompressFormat.JPEG),
                TestSupport.writeImage("tall.png", 300, 400, Bitmap.CompressFormat.PNG));
    }

    @Test
    public void resizeByPixelsKeepingAspectThenSave() {
        assertEquals(Arrays.asList("800 x 600", "300 x 400"), texts(activity, R.id.mRVView, R.id.actualResize));
        List<String> sizes = resize(activity, fragment -> {
            ((EditText) fragment.findViewById(R.id.mEtWidth)).setText("200");
            ((EditText) fragment.findViewById(R.id.mEtHeight)).setText("100");
        });
        // With the aspect kept, each image is scaled by the smaller of the two ratios. For wide,
        // min(200/800, 100/600) is 1/6, giving 133 x 100; for tall, min(200/300, 100/400) is 0.25,
        // giving 75 x 100. Even the PNG source comes out as JPEG.
        assertEquals(Arrays.asList("133 x 100 image/jpeg", "75 x 100 image/jpeg"), sizes);
        assertEquals(Arrays.asList("133 x 100", "75 x 100"), texts(activity, R.id.mRVCompressView, R.id.compressedResize));

        CropActivity crop = save(activity, R.id.mBSave, "resize");
        assertEquals(2, crop.getCropOutputList().size());
        // The saved copies themselves are handed to the media scanner
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image compressor");
        for (Uri uri : crop.getCropOutputList()) {
            // Each output Uri's last segment must match a path the media scanner was given inside
            // the Pictures/Image compressor folder.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(saved, uri.getLastPathSegment()).getPath()));
        }
    }

    /** Pixel mode with a blank side is refused and the options stay; a source gone before the run is reported. */
    @Test
    public void blankSideRefusedAndGoneSourceReported() {
        activity.findViewById(R.id.mCLResize).performClick();
        TestSupport.idle(100);
        View fragment = activity.getSupportFragmentManager().findFragmentByTag("ResizeFragment").requireView();
        ((EditText) fragment.findViewById(R.id.mEtWidth)).setText("");
        fragment.findViewById(R.id.mResize).performClick();
        assertEquals("Please Enter Value", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ResizeFragment").isAdded());
        activity.onBackPressed();
        TestSupport.idle(100);

        // Deletes the first source file before the run. The test then checks only the error toast,
        // not the output sizes.
        assertTrue(activity.getResizerList().get(0).getMActualImg().delete());
        resize(activity, f -> { });
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    /** Leaving the options before their banner has loaded. */
    @Test
    public void optionsClosedBeforeTheirBannerLoads() {
        activity.findViewById(R.id.mCLResize).performClick();
        // executePendingTransactions adds and then removes the fragment at once, without advancing
        // the looper. The banner's delayed work therefore runs only in the idle below, after the
        // fragment is gone.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        TestSupport.idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ResizeFragment"));
    }

    @Test
    public void resizeWithoutAspectByPresetAndByPercent() {
        List<String> free = resize(activity, fragment -> {
            ((TextView) fragment.findViewById(R.id.switchRatio)).performClick();
            ((EditText) fragment.findViewById(R.id.mEtWidth)).setText("2400");
            ((EditText) fragment.findViewById(R.id.mEtHeight)).setText("2200");
        });
        assertEquals(Arrays.asList("2400 x 2200 image/jpeg", "2400 x 2200 image/jpeg"), free);
        assertEquals(Arrays.asList("2400 x 2200", "2400 x 2200"), texts(activity, R.id.mRVCompressView, R.id.compressedResize));

        List<String> preset = resize(activity, fragment -> {
            fragment.findViewById(R.id.nice_spinner).performClick();
            // The spinner opens a popup window. The last window view is taken as that popup, and
            // its ListView is clicked at position 1, the second preset, which fills 640 and 480.
            ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            ListView list = TestSupport.find(windows.get(windows.size() - 1), ListView.class);
            list.performItemClick(null, 1, 1);
            assertEquals("640", ((EditText) fragment.findViewById(R.id.mEtWidth)).getText().toString());
            assertEquals("480", ((EditText) fragment.findViewById(R.id.mEtHeight)).getText().toString());
        });
        // Here the aspect is kept again on this new opening: wide scales by 0.8 to 640 x 480, and
        // tall by min(640/300, 480/400) = 1.2 to 360 x 480.
        assertEquals(Arrays.asList("640 x 480 image/jpeg", "360 x 480 image/jpeg"), preset);

        List<String> percent = resize(activity, fragment -> {
            fragment.findViewById(R.id.percentRadioButton).performClick();
            ((SeekBar) fragment.findViewById(R.id.mPercentageSeek)).setProgress(50);
            fragment.findViewById(R.id.switchMaterial).performClick();
            fragment.findViewById(R.id.rPNG).performClick();
        });
        // At 50 percent, 800 x 600 becomes 400 x 300 and 300 x 400 becomes 150 x 200. The rPNG
        // choice turns both outputs into PNG.
        assertEquals(Arrays.asList("400 x 300 image/png", "150 x 200 image/png"), percent);
    }

    /** Starts the screen as the picker's result would: BUNDLE/key with the FileProvider Uris of the files. */
    static <T extends android.app.Activity> T open(String key, Class<T> type, File... files) {
        // setup takes the activity through create, start and resume. The list adapter is set only
        // after background loading, hence the wait.
        T activity = Robolectric.buildActivity(type, TestSupport.picked(key, files)).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.mRVView)).getAdapter() != null);
        return activity;
    }

    /** Presses Save, checks the outputs it hands to the CropActivity it opens are in Pictures/Image compressor. */
    static CropActivity save(android.app.Activity activity, int button, String caller) {
        activity.findViewById(button).performClick();
        TestSupport.runDexter(activity);
        // peekNextStartedActivity leaves the intent in place, so next can still take it below.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(caller, shadowOf(activity).peekNextStartedActivity().getBundleExtra("BUNDLE").getString("activity"));
        CropActivity crop = TestSupport.next(activity, CropActivity.class);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image compressor");
        for (Uri uri : crop.getCropOutputList()) {
            // The Uri is the failure message, so a missing copy names itself.
            assertTrue(uri.toString(), new File(saved, uri.getLastPathSegment()).isFile());
        }
        return crop;
    }

    /** Opens the resize options, lets setup fill them, presses Resize and returns the outputs' "W x H". */
    private static List<String> resize(ResizeActivity activity, Consumer<View> setup) {
        activity.findViewById(R.id.mCLResize).performClick();
        TestSupport.idle(100);
        View fragment = activity.getSupportFragmentManager().findFragmentByTag("ResizeFragment").requireView();
        setup.accept(fragment);
        RecyclerView results = activity.findViewById(R.id.mRVCompressView);
        // The old adapter is kept so that the wait below can notice when it is replaced by a
        // different one.
        Object before = results.getAdapter();
        fragment.findViewById(R.id.mResize).performClick();
        TestSupport.waitFor(() -> results.getAdapter() != before);
        List<String> sizes = new ArrayList<>();
        for (Uri uri : activity.getCompressedUriList()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile fill only the width, height and MIME type
            // without decoding pixels. The outputs are read as file paths, so they must be file
            // Uris.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(uri.getPath(), options);
            sizes.add(options.outWidth + " x " + options.outHeight + " " + options.outMimeType);
        }
        return sizes;
    }

    /** The texts of the given view in each row of a list. */
    private static List<String> texts(android.app.Activity activity, int list, int id) {
        RecyclerView view = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Only the rows attached to the RecyclerView at that moment are read, not every item of
        // its adapter.
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
