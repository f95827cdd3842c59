package com.tool.image.compressor.resizer.crop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import device.MediaStoreProvider;

/** The device's part for the tests: media provider, storage, granted permissions, images in Pictures. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Registers the media provider stand-in, puts Pictures/DCIM on external storage and grants storage access. */
    public static void setUpDevice() {
        // FileProvider keeps its roots in a static cache that outlives a test; each test has its own storage folders
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes a w x h image with a gradient (so that it compresses like a photo) into Pictures. */
    public static File writeImage(String name, int w, int h, Bitmap.CompressFormat format) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int y = 0; y < h; y += 4) {
            for (int x = 0; x < w; x += 4) {
                paint.setColor(Color.rgb(x * 255 / w, y * 255 / h, (x * y) % 256));
                canvas.drawRect(x, y, x + 4, y + 4, paint);
            }
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 95, out);
        }
        return file;
    }

    /** The length of the image file decoded and encoded afresh as JPEG at the quality. */
    public static int jpegLength(File file, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(file.getPath()).compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.size();
    }

    /** Runs the main looper for the given time (posted delays, coroutines resuming on Main). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for background work (coroutines on IO, threads) that posts back to the main looper. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets a Dexter check started from the activity run: opens Dexter's own activity, which calls the listener. */
    public static void runDexter(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent != null && DexterActivity.class.getName().equals(intent.getComponent().getClassName())) {
            shadowOf(from).getNextStartedActivity();
            Robolectric.buildActivity(DexterActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A picked file as the picker gives it: a content Uri of its FileProvider. */
    public static Uri uri(File file) {
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.tool.image.compressor.resizer.crop.fishbunfileprovider", file);
    }

    /** The picker's answer as the screens read it: BUNDLE/key holding the picked files' content Uris. */
    public static Intent picked(String key, File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(uri(file));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, uris);
        return new Intent().putExtra("BUNDLE", bundle);
    }

    /** The view and all views under it. */
    public static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /** The first view of the given type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        return all(root).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The next activity the given one started, created and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A device parcels the intent at startActivity (the app clears its lists right after); Robolectric keeps it as is. */
    @Implements(Instrumentation.class)
    public static class ParcelledIntents extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder thread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent sent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return super.execStartActivity(who, thread, token, target, sent, requestCode, options);
        }
    }

    /** The device decodes MediaStore bitmaps for real (Robolectric's own shadow returns a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
