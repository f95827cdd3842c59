/*
 * Tests MyCreationActivity, the gallery of saved images. It covers the grid order, the empty state
 * behind a permission request, the browser fragment and its thumbnail strip, recreation, and
 * selecting, sharing and deleting. save() writes three images into Pictures/Image compressor with
 * rising modification times, plus one image outside that folder. The saved array keeps those files
 * so the delete test can check them by index. The grid adapter appears only after loading
 * finishes, so open() and the tests wait for it before reading items. touch() sends real down and
 * up events, so the grid itself decides between a tap and a long press from the hold time.
 */
package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

import app.gallery.browser.ImageBrowserFragment;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * Indexed like the names in save(): 0 is c.jpg, 1 is a.png, 2 is b.jpg.
     */
    private final File[] saved = new File[3];

    @Before
    public void setUp() {
        TestSupport.setUpDevice();
    }

    /** Writes three images into Pictures/Image compressor, c.jpg the newest, and one outside it. */
    private void save() throws Exception {
        // The folder is created first so that the nested paths below have a parent.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image compressor").mkdirs();
        String[] names = {"c.jpg", "a.png", "b.jpg"};
        for (int i = 0; i < 3; i++) {
            Bitmap.CompressFormat format = i == 1 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // The widths are 40, 50 and 60 with a height of 30. Only index 1 (a.png) is written as
            // PNG.
            saved[i] = TestSupport.writeImage("Image compressor/" + names[i], 40 + i * 10, 30, format);
            // The times are one minute apart: c.jpg at the base time, a.png 60 s later, and b.jpg
            // 120 s later. Newest first therefore gives b.jpg, a.png, c.jpg.
            saved[i].setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        // This file sits outside the folder, so the grid must still list exactly three items.
        TestSupport.writeImage("elsewhere.jpg", 20, 20, Bitmap.CompressFormat.JPEG);
    }

    private static MyCreationActivity open() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Until the adapter exists the grid has no items to touch or count.
        TestSupport.waitFor(() -> activity.getMRVFolder().getAdapter() != null);
        TestSupport.idle(100);
        return activity;
    }

    /** Touches the grid's item as a finger would, held for the given time (a long press past 500 ms). */
    private static void touch(RecyclerView grid, int position, long holdMs) {
        TestSupport.idle(100);
        View item = grid.getLayoutManager().findViewByPosition(position);
        // The centre of the item in grid coordinates. For example, an item with left 0 and width
        // 200 gives x = 100.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        // The UP event reuses the DOWN time so both belong to one gesture, and the idle between
        // them is the hold that separates a tap from a long press.
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        TestSupport.idle(holdMs);
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle(100);
    }

    private static ArrayList<String> paths(MyCreationActivity activity) {
        ArrayList<String> paths = new ArrayList<>();
        // Only file names are kept, so the order check does not depend on where the test storage
        // lives.
        for (app.state.ClickState picture : activity.getAllpictures()) paths.add(new File(picture.path).getName());
        return paths;
    }

    @Test
    public void gridListsSavedImagesNewestFirst() throws Exception {
        save();
        MyCreationActivity activity = open();
        // Newest first, following the modification times set in save().
        assertEquals(java.util.Arrays.asList("b.jpg", "a.png", "c.jpg"), paths(activity));
        assertEquals(3, activity.getMRVFolder().getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.mTVEmpty).getVisibility());
    }

    /** Nothing saved and no storage access: READ_EXTERNAL_STORAGE is asked for (request 1), the list waits for it, then the empty text shows. */
    @Test
    public void emptyGalleryShowsEmptyText() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestSupport.idle(500);
        // Without READ_EXTERNAL_STORAGE the list is not loaded, so the adapter stays null.
        assertNull(activity.getMRVFolder().getAdapter());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Granting first and then delivering the result with request code 1 lets the activity
        // resume loading.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> activity.getMRVFolder().getAdapter() != null);
        TestSupport.idle(100);
        assertEquals(0, activity.getMRVFolder().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mTVEmpty).getVisibility());
        // The activity asked for the permission with request code 1, the same code passed to
        // onRequestPermissionsResult above.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    /** A tap opens the browser at that image; paging moves the strip's mark, a thumbnail moves the pager; back closes, back again goes Home. */
    @Test
    public void browserPagesWithThumbnailStrip() throws Exception {
        save();
        MyCreationActivity activity = open();
        // A 10 ms hold is a tap. Position 1 is a.png, so the browser opens at page 1.
        touch(activity.getMRVFolder(), 1, 10);
        ImageBrowserFragment browser = (ImageBrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("frag");
        assertTrue(browser.isVisible());
        ViewPager pager = browser.getViewPager();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        TestSupport.idle(100);
        // Paging marks the new picture as clicked and clears the mark on the previous one.
        assertTrue(activity.getAllpictures().get(2).clicked);
        assertFalse(activity.getAllpictures().get(1).clicked);
        RecyclerView strip = browser.getIndicatorRecycler();
        // Tapping thumbnail 0 moves the pager back to the first page.
        strip.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        // The first back press only removes the browser fragment; the second one starts
        // HomeActivity and finishes this screen.
        activity.onBackPressed();
        TestSupport.idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("frag"));
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The system recreates the screen with the browser open: the browser closes and the grid is back. */
    @Test
    public void browserClosesWhenRecreated() throws Exception {
        save();
        org.robolectric.android.controller.ActivityController<MyCreationActivity> controller =
                Robolectric.buildActivity(MyCreationActivity.class).setup();
        TestSupport.waitFor(() -> controller.get().getMRVFolder().getAdapter() != null);
        touch(controller.get().getMRVFolder(), 1, 10);
        // recreate destroys the activity and builds a new one from its saved state, so
        // controller.get() must be read again afterwards.
        controller.recreate();
        MyCreationActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.getMRVFolder().getAdapter() != null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("frag"));
        assertEquals(3, activity.getMRVFolder().getAdapter().getItemCount());
    }

    /** Long-press starts selection, a tap adds a second; share sends both; delete with confirm removes their files. */
    @Test
    public void selectShareAndDeleteTwo() throws Exception {
        save();
        MyCreationActivity activity = open();
        // A 700 ms hold passes the 500 ms long-press threshold and starts selection with position
        // 0 (b.jpg). The short touch then adds position 2 (c.jpg).
        touch(activity.getMRVFolder(), 0, 700);
        touch(activity.getMRVFolder(), 2, 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mIVShare).getVisibility());
        assertEquals(2, activity.getSelectedPictures().size());
        activity.findViewById(R.id.mIVShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertEquals(activity.getPackageName() + ".provider", streams.get(0).getAuthority());

        activity.findViewById(R.id.mIVDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog uses the app's own layout, so its OK button is found by the app id
        // button_positive.
        dialog.findViewById(R.id.button_positive).performClick();
        // Positions 0 and 2 in the grid are saved[2] and saved[0], so those two files are gone and
        // a.png (saved[1]) remains.
        assertFalse(saved[2].exists());
        assertFalse(saved[0].exists());
        assertTrue(saved[1].exists());
        // After deleting, the activity starts itself again. Building a new instance from that
        // intent checks the list that is reloaded from disk.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MyCreationActivity reloaded = Robolectric.buildActivity(MyCreationActivity.class, restart).setup().get();
        TestSupport.waitFor(() -> reloaded.getMRVFolder().getAdapter() != null);
        assertEquals(java.util.Arrays.asList("a.png"), paths(reloaded));
    }
}
