/*
 * Shows an image and a start button: the full display height is measured once in onCreate, and
 * each tap animates the image downward using that stored height. The measurement has to run before
 * the listener is attached.
 */
package com.veltevio.accelerator.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.veltevio.accelerator.R;

public class MainActivity extends Activity {
    private ImageView imageView;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imageView = findViewById(R.id.iv_image);
        measureScreenHeight();
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end offset is screenHeight minus 1000 pixels, so on a 2400-pixel-tall
                // display the image slides from 0 to 1400, and each tap starts a new animator from
                // 0.
                ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0f, screenHeight - 1000);
                // Duration is in milliseconds, so the slide takes ten seconds.
                animator.setDuration(10000);
                animator.start();
            }
        });
    }

    /**
     * 计算屏幕高度（API 17 起包含虚拟按键）
     */
    private void measureScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        screenHeight = displayMetrics.heightPixels;
    }
}
