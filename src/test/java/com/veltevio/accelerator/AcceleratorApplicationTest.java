/*
 * Checks the application start that Robolectric performs before the case. It confirms that the
 * SdkConfig asset was loaded, that the logged start steps come in order, and that the application
 * reached ApplicationHolder.
 */
package com.veltevio.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.mellerel.framework.data.SdkConfig;
import com.veltevio.accelerator.main.AcceleratorApplication;
import com.veltevio.sdkacc.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AcceleratorApplicationTest {

    @Test
    public void startLoadsConfigBuildsPluginAndHandsApplicationToSdk() {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(AcceleratorApplication.class, application.getClass());
        assertEquals("accelerator_product_code",
                SdkConfig.getInstance().getMapByName("com.mellerel.formleformal.PluginImpl").get("productcode"));
        List<String> start = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only these two tags are kept. This pins the order to the config load, onCreate,
            // MelleRelManager's reflective plug-in build and the QuickSdkApplication line last.
            if (item.tag.equals("BCoreLog") || item.tag.equals("QuickSDK")) {
                start.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("attachBaseContext", "onCreate", "plugin built: com.mellerel.formleformal.PluginImpl",
                "QuickSdkApplication onCreate"), start);
        assertSame(application, ApplicationHolder.getApplication());
    }
}
