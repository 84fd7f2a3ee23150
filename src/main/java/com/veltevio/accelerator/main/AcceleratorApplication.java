/*
 * Hooks the application lifecycle so ApplicationHolder gets the application instance at creation
 * and every configuration change, each time after the MelleRelApplication parent has handled the
 * same event.
 */
package com.veltevio.accelerator.main;

import android.content.Context;
import android.content.res.Configuration;

import com.veltevio.sdkacc.ApplicationHolder;
import com.mellerel.openapi.MelleRelApplication;

public class AcceleratorApplication extends MelleRelApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called after super, so the parent has finished handling newConfig before the holder sees
        // it.
        ApplicationHolder.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ApplicationHolder receives the application only after MelleRelApplication.onCreate has run.
        ApplicationHolder.setApplication(this);
    }
}
