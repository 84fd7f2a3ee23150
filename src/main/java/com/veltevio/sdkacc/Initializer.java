/*
 * Builds a FloatViewManager on the held application and stores it in ManagerHolder, replacing any
 * earlier one. ApplicationHolder.setApplication must run first; otherwise this throws and leaves
 * the holder as it was.
 */
package com.veltevio.sdkacc;

import android.app.Application;

import com.veltevio.sdkacc.o1.FloatViewManager;
import com.veltevio.sdkacc.o1.ManagerHolder;

/**
 * Readies the SDK.
 */
public class Initializer {

    /**
     * Sets up the floating-view manager on the application that ApplicationHolder holds.
     *
     * @throws IllegalStateException when ApplicationHolder holds no application yet
     */
    public static void initialize() {
        Application application = ApplicationHolder.getApplication();
        if (application == null) {
            throw new IllegalStateException("no application: ApplicationHolder.setApplication has not run");
        }
        ManagerHolder.getInstance().setManager(new FloatViewManager(application));
    }
}
