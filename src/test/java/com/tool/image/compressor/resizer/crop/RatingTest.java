/*
 * Robolectric tests of the two rating flows: CropActivity's RateDialog, which leads either to the
 * store or to FeedbackDialog, and SaveActivity's RatingDialogFragment. Each test writes an image
 * into Pictures through TestSupport and opens the screen. It then advances the main looper so the
 * delayed dialog appears. Next it drives the dialog's own views and checks the toasts and started
 * intents. The shown helper finds the dialog among the activity's support fragments. setUp must
 * run first so the media provider, storage folder and permissions exist before any image is
 * written.
 */
package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.image.compressor.resizer.crop.activity.CropActivity;
import com.tool.image.compressor.resizer.crop.activity.SaveActivity;
import com.tool.image.compressor.resizer.crop.rating.RatingDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.rate.FeedbackDialog;
import app.rate.RateDialog;
import app.ui.listener.CropFragmentLoader;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * Runs before each test so the media provider, the external storage folder and the granted
     * storage permissions are in place before an image is written or a screen is opened.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.setUpDevice();
    }

    /** The crop screen's counter shows RateDialog: 4-5 stars open the store; 3 or fewer open FeedbackDialog, which mails the typed text. */
    @Test
    public void rateDialogSendsToStoreOrFeedback() throws Exception {
        // A file Uri is used here, unlike the content Uris that TestSupport.picked builds. The
        // list is copied into an ArrayList because List.of gives an immutable list.
        Uri image = Uri.fromFile(TestSupport.writeImage("a.jpg", 300, 200, Bitmap.CompressFormat.JPEG));
        CropActivity crop = CropTest.open(new ArrayList<>(List.of(image)));
        // Advances the main looper by one second so the delayed showing of RateDialog runs. Had it
        // not been shown by then, shown would throw AssertionError.
        TestSupport.idle(1000);
        RateDialog rate = shown(crop, RateDialog.class);
        rate.ratingBar.setRating(5);
        // At five stars the button already carries the go-to-market label before any click.
        assertEquals(crop.getString(R.string.lib_rate_btn_go_market), rate.rateButton.getText().toString());
        rate.rateButton.performClick();
        // getNextStartedActivity removes the intent it returns, so the later assertNull sees only
        // intents started after this point.
        assertEquals("market://details?id=" + crop.getPackageName(), shadowOf(crop).getNextStartedActivity().getDataString());

        new CropFragmentLoader(crop).run(); // as on the next third opening
        TestSupport.idle(100);
        rate = shown(crop, RateDialog.class);
        // Two stars is three or fewer, so this click opens FeedbackDialog instead of the store.
        rate.ratingBar.setRating(2);
        rate.rateButton.performClick();
        TestSupport.idle(100);
        FeedbackDialog feedback = shown(crop, FeedbackDialog.class);
        // With the input still empty, the click only toasts and starts nothing.
        feedback.feedbackButton.performClick();
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());
        feedback.feedbackInput.setText("Too slow");
        feedback.feedbackButton.performClick();
        Intent mail = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals("Too slow", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Both dialogs come back when the system recreates the screen (rotation); the feedback one still mails its address. */
    @Test
    public void dialogsSurviveRecreation() throws Exception {
        Uri image = Uri.fromFile(TestSupport.writeImage("a.jpg", 300, 200, Bitmap.CompressFormat.JPEG));
        // The controller is kept because recreate replaces the activity. controller.get() has to
        // be called again after each recreate to reach the new instance.
        org.robolectric.android.controller.ActivityController<CropActivity> controller =
                Robolectric.buildActivity(CropActivity.class, CropTest.intent(new ArrayList<>(List.of(image)))).setup();
        TestSupport.idle(1000);
        shown(controller.get(), RateDialog.class);
        // Recreates while RateDialog is shown. The fragment manager must restore the dialog on the
        // new activity for the next shown call to find it.
        controller.recreate();
        RateDialog rate = shown(controller.get(), RateDialog.class);
        rate.ratingBar.setRating(1);
        rate.rateButton.performClick();
        TestSupport.idle(100);
        shown(controller.get(), FeedbackDialog.class);
        // A second recreation, now with FeedbackDialog shown, checks that the restored dialog
        // still starts the mail intent to the same address.
        controller.recreate();
        FeedbackDialog feedback = shown(controller.get(), FeedbackDialog.class);
        feedback.feedbackInput.setText("Crashes");
        feedback.feedbackButton.performClick();
        assertEquals("mailto:feedback@support.example", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    /** SaveActivity lists its images; its counter shows RatingDialogFragment: submit needs stars, then opens the store and sets IS_PLAY. */
    @Test
    public void saveScreenListsAndAsksForRating() throws Exception {
        ArrayList<Uri> images = new ArrayList<>();
        images.add(Uri.fromFile(TestSupport.writeImage("a.jpg", 300, 200, Bitmap.CompressFormat.JPEG)));
        images.add(Uri.fromFile(TestSupport.writeImage("b.png", 200, 300, Bitmap.CompressFormat.PNG)));
        Bundle args = new Bundle();
        // The screen reads its images from the BUNDLE extra under SaveListUri, and its caller's
        // name under activity.
        args.putSerializable("SaveListUri", images);
        args.putString("activity", "resize");
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class,
                new Intent().putExtra("BUNDLE", args)).setup().get();
        RecyclerView list = save.findViewById(R.id.mRVCompressView);
        // The adapter is set only after background work. waitFor polls up to 600 times at 50 ms,
        // about 30 seconds, and returns without failing, so a timeout shows up as a failed count
        // below.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        TestSupport.idle(1000);
        RatingDialogFragment rating = shown(save, RatingDialogFragment.class);
        // Submitting with zero stars only toasts and starts nothing.
        rating.binding.btnRate.performClick();
        assertEquals("Please give us rating.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(save).getNextStartedActivity());
        // Children count from 0, so index 4 is the fifth star.
        rating.binding.ratingBar.getChildAt(4).performClick(); // the fifth star
        rating.binding.btnRate.performClick();
        assertEquals("market://details?id=" + save.getPackageName(), shadowOf(save).getNextStartedActivity().getDataString());
        assertTrue(save.getSharedPreferences("app_pref", Context.MODE_PRIVATE).getBoolean("IS_PLAY", false));
    }

    /** The dialog fragment of the given type that the activity shows. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Only fragments that are of the type and still added count, so a dialog being removed is
        // skipped. The first match is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }
}
