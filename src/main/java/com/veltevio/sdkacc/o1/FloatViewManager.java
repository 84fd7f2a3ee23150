/*
 * Puts inflated layouts on screen as separate non-focusable overlay windows through the
 * application's WindowManager, and keeps each window's root view in a SparseArray by integer key.
 * show builds a frame from a ViewConfig's layout and swaps it in for any window already under that
 * key, so a key holds at most one window. onConfigurationChanged walks every kept view, delivers
 * the new configuration to it and lays it out again.
 */
package com.veltevio.sdkacc.o1;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.veltevio.sdkacc.j1.ViewConfig;

/**
 * Shows floating views, each in its own window, under a key.
 */
public class FloatViewManager {

    private final Application application;
    private final WindowManager windowManager;
    private final SparseArray<View> views = new SparseArray<>();

    public FloatViewManager(Application application) {
        this.application = application;
        this.windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Inflates the config's layout and shows it under the key, in place of any view shown under it.
     */
    public void show(int key, ViewConfig config) {
        // the frame keeps the layout's own size in a wrap_content window
        FrameLayout view = new FrameLayout(application);
        LayoutInflater.from(application).inflate(config.layoutId, view);
        // From API 26 (Android 8.0) on, app overlay windows must use TYPE_APPLICATION_OVERLAY;
        // older versions take TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // The old window is removed before the new view is added, so a key never has two windows
        // on screen.
        View old = views.get(key);
        if (old != null) {
            windowManager.removeView(old);
        }
        windowManager.addView(view, params);
        views.put(key, view);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (int i = 0; i < views.size(); i++) {
            View view = views.valueAt(i);
            view.dispatchConfigurationChanged(newConfig);
            // Passing the view's own params back makes the window lay it out again, which
            // PluginTest checks through isLayoutRequested.
            windowManager.updateViewLayout(view, view.getLayoutParams());
        }
    }
}
