package com.veltevio.sdkacc;

import android.app.Application;

import com.veltevio.sdkacc.o1.FloatViewManager;
import com.veltevio.sdkacc.o1.e;

/**
 * Readies the SDK.
 */
public class a_2 {

    /**
     * Sets up the floating-view manager on the application that c_2 holds.
     *
     * @throws IllegalStateException when c_2 holds no application yet
     */
    public static void O1Oo10() {
        Application application = c_2.getApplication();
        if (application == null) {
            throw new IllegalStateException("no application: c_2.a(Application) has not run");
        }
        e.b().setManager(new FloatViewManager(application));
    }
}
