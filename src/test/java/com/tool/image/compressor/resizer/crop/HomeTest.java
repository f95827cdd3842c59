package com.tool.image.compressor.resizer.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tool.image.compressor.resizer.crop.activity.HomeActivity;
import com.tool.image.compressor.resizer.crop.activity.MyCreationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        TestSupport.setUpDevice();
    }

    @Test
    public void myCreationCardOpensGallery() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cardView4).performClick();
        TestSupport.runDexter(home);
        TestSupport.idle(500);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), intent.getComponent().getClassName());
    }
}
