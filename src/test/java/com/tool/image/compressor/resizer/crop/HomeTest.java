/*
 * Exercises HomeActivity under Robolectric: its cards, a storage permission denial, the
 * double-back exit, the privacy link and the native ad. The card tests follow one chain. A card is
 * clicked, runDexter lets the permission step pass, and the picker is built from the intent that
 * was started. The picker's result is then fed back to home with receiveResult, and the next
 * started intent shows which screen opened. Started intents queue on home's shadow, so a test
 * clears them whenever a step starts something it does not check. networkDown changes the shared
 * ConnectivityManager shadow, so every later step in the same test sees no network.
 */
package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;
import com.sangcomz.fishbun.PickerActivity;
import com.tool.image.compressor.resizer.crop.activity.ConverterActivity;
import com.tool.image.compressor.resizer.crop.activity.FastCompressActivity;
import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;
import com.tool.image.compressor.resizer.crop.activity.ResizeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        TestSupport.setUpDevice();
    }

    @Test
    public void myCreationCardOpensGallery() {
        // A freshly set-up HomeActivity with the device prepared in setUp; no images are needed
        // for this card.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cardView4).performClick();
        TestSupport.runDexter(home);
        // The extra 500 ms idle lets a delayed start of the gallery screen happen before the queue
        // is read.
        TestSupport.idle(500);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** Compress, Resize and Convert: Dexter, then the picker (Done with none ticked only warns), then the card's screen with both picks. */
    @Test
    public void cardsPickTwoImagesIntoTheirScreens() throws Exception {
        TestSupport.writeImage("a.jpg", 64, 48, Bitmap.CompressFormat.JPEG);
        TestSupport.writeImage("b.png", 48, 64, Bitmap.CompressFormat.PNG);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each row holds a card id, the screen class that card must open, and the bundle key under
        // which that screen receives the picked Uris.
        Object[][] cards = {{R.id.cardView5, FastCompressActivity.class, "CompressList"},
                {R.id.cardView1, ResizeActivity.class, "ResizedList"}, {R.id.cardView2, ConverterActivity.class, "ConvertList"}};
        for (Object[] card : cards) {
            home.findViewById((Integer) card[0]).performClick();
            TestSupport.runDexter(home);
            Intent pick = shadowOf(home).getNextStartedActivity();
            PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
            // The picker is walked by position. The content view's first child is a LinearLayout
            // whose child 1 is a ScrollView holding the image list, and whose child 2 is the Done
            // button. A change to the picker layout breaks these casts.
            LinearLayout screen = (LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            LinearLayout list = (LinearLayout) ((ScrollView) screen.getChildAt(1)).getChildAt(0);
            Button done = (Button) screen.getChildAt(2);
            done.performClick();
            // Done with nothing ticked only shows a toast and keeps the picker open.
            assertEquals("Please select Image", ShadowToast.getTextOfLatestToast());
            assertFalse(picker.isFinishing());
            // Two rows, one for each of a.jpg and b.png written above.
            assertEquals(2, list.getChildCount());
            list.getChildAt(0).performClick();
            list.getChildAt(1).performClick();
            done.performClick();
            assertTrue(picker.isFinishing());
            // The picker's result code and intent are handed back to home as if the picker had
            // finished for real; home then starts the card's screen.
            shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) card[1]).getName(), opened.getComponent().getClassName());
            ArrayList<?> uris = (ArrayList<?>) opened.getBundleExtra("BUNDLE").getSerializable((String) card[2]);
            assertEquals(2, uris.size());
            // Picked images arrive as content Uris, not file Uris.
            assertEquals("content", ((Uri) uris.get(1)).getScheme());
        }
    }

    /** Storage denied: "Permissions are not granted!", the dialog; OK opens this app's settings screen. */
    @Test
    public void deniedPermissionShowsSettingsDialog() {
        // Both storage permissions are denied before the activity is built, so the card click
        // cannot skip the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cardView5).performClick();
        Intent dexterIntent = shadowOf(home).getNextStartedActivity();
        // With permissions missing, the click starts DexterActivity, and the test builds that
        // activity itself from the queued intent.
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup();
        TestSupport.idle(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter.get()).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The result array lines up with the requested permissions, one PERMISSION_DENIED for each
        // of the two.
        dexter.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied); // the user taps Deny
        TestSupport.idle(100);
        assertEquals("Permissions are not granted!", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Storage Permission Required To Load Image From External Storage.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Clearing the queue ensures the next started intent is the one from the dialog's OK
        // button.
        shadowOf(home).clearNextStartedActivities(); // Dexter's own permission request
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a "package:" Uri built from its package
        // name.
        assertEquals(Uri.parse("package:" + home.getPackageName()), settings.getData());
    }

    /** The first back only warns; a second within 2 s closes the task; after 2 s one back warns again. */
    @Test
    public void backTwiceExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first back press only shows a toast and starts a 2 s window.
        home.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        // Idling 2100 ms lets the window lapse, so the next press warns again instead of exiting.
        TestSupport.idle(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // This press falls inside the new 2 s window and finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Online: the privacy text opens the policy in a browser chooser; offline it says "No Internet". */
    @Test
    public void privacyTextOpensBrowser() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mTVPrivacy).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The click starts a chooser, and the real ACTION_VIEW intent rides inside it as
        // EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://policy.example/privacy-policy.html", view.getDataString());
        networkDown();
        home.findViewById(R.id.mTVPrivacy).performClick();
        // After networkDown the same click starts nothing and shows a toast instead.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }

    /** The placeholder native ad fills ad_view_container when online; offline nothing is requested. */
    @Test
    public void nativeAdShownWhenOnline() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The idle lets the ad load finish and fill the container before the headline is read.
        TestSupport.idle(100);
        FrameLayout container = home.findViewById(R.id.ad_view_container);
        assertEquals("Placeholder ad", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        networkDown();
        // A second activity is built after the network goes down, because the ad is requested
        // while the activity is being set up.
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.idle(100);
        assertEquals(0, ((FrameLayout) offline.findViewById(R.id.ad_view_container)).getChildCount());
    }

    private static void networkDown() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
