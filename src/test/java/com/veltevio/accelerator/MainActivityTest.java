/*
 * Checks that the main screen shows an image and a Start button, and that pressing Start moves the
 * image down over 10 s.
 */
package com.veltevio.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.veltevio.accelerator.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class MainActivityTest {

    @Test
    public void startSlidesImageByScreenHeightLess1000In10Seconds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.iv_image);
        Button start = activity.findViewById(R.id.btn_start);
        assertNotNull(image.getDrawable());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals("Start", start.getText().toString());

        start.performClick();
        // Advances simulated time by 10 s so that the slide has finished.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // The qualifiers give 780 dp at xxhdpi (3 px per dp), so the screen is 780 × 3 = 2340 px
        // high, and 2340 - 1000 = 1340 px.
        assertEquals(1340f, image.getTranslationY(), 0.01f);
    }
}
