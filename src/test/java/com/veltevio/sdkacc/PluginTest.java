/*
 * Tests the accelerator SDK's Plugin entry points and the FloatViewManager they drive, under
 * Robolectric. The cases share ApplicationHolder, ManagerHolder and ready's once-only run, so they
 * run in name order: a_ before anything is ready, then b_ and c_. Shown windows are read back from
 * Robolectric's WindowManager shadow.
 */
package com.veltevio.sdkacc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.veltevio.sdkacc.o1.FloatViewManager;
import com.veltevio.sdkacc.o1.ManagerHolder;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plugin.ready() runs once per process, so the case before it runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PluginTest {

    @Test
    public void a_showBeforeReadyPrintsItsError_readyWithoutApplicationRunsAgainLater() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // show is expected to catch its failure and print it, so stderr is captured with autoflush
        // and restored in finally.
        System.setErr(new PrintStream(printed, true));
        try {
            Plugin.show();
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("NullPointerException"));
        assertTrue(floatingViews().isEmpty());

        // Cleared to force Initializer's IllegalStateException. A failed ready must set no manager
        // and must leave ready able to run again, which b_ relies on.
        Application application = ApplicationHolder.getApplication();
        ApplicationHolder.setApplication(null);
        try {
            Plugin.ready();
            fail("ready() without an application");
        } catch (IllegalStateException expected) {
            assertNull(ManagerHolder.getInstance().getManager());
        } finally {
            // Restored so that b_ and c_ find the application again.
            ApplicationHolder.setApplication(application);
        }
    }

    @Test
    public void b_readyThenShowPutsOneFloatingWindowUnderItsKey() {
        Plugin.ready();
        FloatViewManager manager = ManagerHolder.getInstance().getManager();
        Plugin.ready();
        assertSame(manager, ManagerHolder.getInstance().getManager());

        Plugin.show();
        List<View> shown = floatingViews();
        assertEquals(1, shown.size());
        // A second show under the same key replaces the window: still one window, but a new view.
        Plugin.show();
        assertEquals(1, floatingViews().size());
        assertNotSame(shown.get(0), floatingViews().get(0));
        // The width is read only after idle, because layout runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120, floatingViews().get(0).getWidth());
    }

    @Test
    public void c_configurationChangeLaysShownViewOutAgain() {
        // b_ already readied, so only show adds work here, replacing b_'s window under its key.
        Plugin.ready();
        Plugin.show();
        shadowOf(Looper.getMainLooper()).idle();
        View view = floatingViews().get(0);
        // The layout is complete here, so a request seen after the change below can only come from
        // the change.
        assertFalse(view.isLayoutRequested());

        Application application = RuntimeEnvironment.getApplication();
        // The change goes through the application, as the system would send it; the view gets a
        // layout request only if it reaches FloatViewManager.onConfigurationChanged.
        application.onConfigurationChanged(new Configuration(application.getResources().getConfiguration()));
        assertTrue(view.isLayoutRequested());
    }

    private static List<View> floatingViews() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            // Only windows of the type FloatViewManager uses from API 26 count, so other windows
            // in the shadow's list are skipped.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                views.add(view);
            }
        }
        return views;
    }
}
