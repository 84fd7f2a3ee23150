/*
 * Keeps the one Application the SDK works on, in a static field that Initializer reads. It passes
 * configuration changes to the floating-view manager once Initializer has made one; before that,
 * they are dropped.
 */
package com.veltevio.sdkacc;

import android.app.Application;
import android.content.res.Configuration;

import com.veltevio.sdkacc.o1.FloatViewManager;
import com.veltevio.sdkacc.o1.ManagerHolder;

/**
 * Holds the application for the SDK and hands configuration changes to the floating views.
 */
public class ApplicationHolder {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        FloatViewManager manager = ManagerHolder.getInstance().getManager();
        if (manager != null) {
            manager.onConfigurationChanged(newConfig);
        }
    }

    public static Application getApplication() {
        return application;
    }
}
