/*
 * Runs under Robolectric. The splash screen is created, the main looper is advanced past its
 * delay, and the home screen is then built from the Intent the splash started, so its visible card
 * titles can be checked. print walks every view under the decor view to collect the texts.
 */
package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.MediaStoreProvider;

/** The start command (README): boots the app as a user opens it and prints the screen that is open. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void splashOpensHome() {
        // Registers the test MediaStoreProvider under the authority media, so content queries made
        // by the screens resolve inside the test.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(splash);
        // Three seconds of simulated time, which is past the 2 s delay, so the posted task has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the captured Intent, so home receives exactly what the splash sent.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = print(home);
        for (String card : new String[] {"Compress", "Resize", "Convert", "Crop", "My Creation"}) {
            assertTrue(card, texts.contains(card));
        }
    }

    /** Prints the activity's name and the texts a user sees on it. */
    static List<String> print(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : TestSupport.all(activity.getWindow().getDecorView())) {
            // isShown needs the view and all its ancestors to be visible. Empty texts are skipped,
            // so only text a user actually sees is listed.
            if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts);
        return texts;
    }
}
