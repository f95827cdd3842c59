/*
 * Drives ConverterActivity under Robolectric with two images written in setUp: a 300 x 200 PNG and
 * a 240 x 320 JPEG. One test presses Convert without choosing a format and reads the first
 * output's header. The other chooses PDF and calls name() twice: first with a blank name, which
 * must be refused, then with "album". It then checks the view intent and the bytes behind its Uri.
 * Every test depends on setUp having opened the activity with both images, because the expected
 * output count and the PDF page count are both two.
 */
package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;
import com.tool.image.compressor.resizer.crop.activity.CropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ParcelledIntents.class)
public class ConvertTest {
    private ConverterActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUpDevice();
        // The images are handed over under the "ConvertList" key, the same key the Convert card
        // fills in HomeTest, so the screen starts as it would after a real pick.
        activity = ResizeTest.open("ConvertList", ConverterActivity.class,
                TestSupport.writeImage("flower.png", 300, 200, Bitmap.CompressFormat.PNG),
                TestSupport.writeImage("tree.jpg", 240, 320, Bitmap.CompressFormat.JPEG));
    }

    @Test
    public void convertPngToJpegOpensResult() {
        // The shared helper presses Convert and hands back the CropActivity that shows the
        // results; its list must hold one output per input image.
        CropActivity crop = ResizeTest.save(activity, R.id.mBConverter, "compress");
        assertEquals(2, crop.getCropOutputList().size());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(crop.getCropOutputList().get(0).getPath(), options);
        // A bounds-only decode reads the header without loading pixels. Joining the type, width
        // and height into one string makes a failure show all three at once. The expected 300 x
        // 200 is the PNG's source size, so conversion changes the format but not the dimensions.
        assertEquals("image/jpeg 300 x 200", options.outMimeType + " " + options.outWidth + " x " + options.outHeight);
    }

    @Test
    public void pdfAsksForNameRefusesBlankThenWritesAndOpensIt() throws Exception {
        View quality = activity.findViewById(R.id.mCLSeek);
        activity.findViewById(R.id.pdfRadioButton).performClick();
        // Choosing PDF hides the quality control entirely (GONE, not just INVISIBLE), because
        // quality has no use for PDF output.
        assertEquals(View.GONE, quality.getVisibility());

        // A name made only of a space counts as blank, so the screen shows a snackbar and no file
        // is written.
        name(" ");
        View snackbar = TestSupport.find(activity.findViewById(android.R.id.content),
                com.google.android.material.snackbar.Snackbar.SnackbarLayout.class);
        assertEquals(activity.getString(R.string.snackbar_name_not_blank),
                TestSupport.find(snackbar, TextView.class).getText().toString());

        name("album");
        // The view intent is not queued at once after the button press, so the test polls until
        // one is there before taking it.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        assertEquals("album.pdf", view.getData().getLastPathSegment());
        // The expected copy lives in the "Image compressor" folder under public Downloads, named
        // after the typed text plus ".pdf".
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Image compressor/album.pdf");
        try (InputStream in = activity.getContentResolver().openInputStream(view.getData())) {
            byte[] bytes = in.readAllBytes();
            assertArrayEquals("%PDF".getBytes(), Arrays.copyOf(bytes, 4));
            // Two pages, one for each image given in setUp.
            assertEquals(2, new PdfReader(bytes).getNumberOfPages());
            // Matching the length ties the Uri in the intent to this exact file in Downloads.
            assertEquals(pdf.length(), bytes.length);
        }
    }

    /** Presses Convert and answers the name prompt with the given name. */
    private void name(String name) {
        // Each call presses Convert again, so the second call opens a new dialog.
        // getLatestAlertDialog then returns that newest one, not the one already answered.
        activity.findViewById(R.id.mBConverter).performClick();
        TestSupport.runDexter(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The 500 ms idle lets the screen react to the positive button before the caller checks
        // the snackbar or the started intent.
        TestSupport.idle(500);
    }
}
