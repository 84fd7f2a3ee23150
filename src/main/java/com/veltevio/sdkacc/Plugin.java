package com.veltevio.sdkacc;

import com.veltevio.sdkacc.j1.ViewConfig;
import com.veltevio.sdkacc.o1.ManagerHolder;

public class Plugin {

    private static boolean initialized = false;

    /**
     * Initializer.initialize() runs at most once per process. The flag is set after the call, so if it
     * throws, the next ready() call runs it again.
     */
    public static void ready() {
        if (!initialized) {
            Initializer.initialize();
            initialized = true;
        }
    }

    public static void show() {
        try {
            // 创建视图配置
            ViewConfig viewConfig = new ViewConfig();
            viewConfig.layoutId = R.layout.float_view_setting_new;

            // The configuration is registered under key 1002. Any exception is printed and
            // swallowed, so show() never throws an Exception to its caller.
            ManagerHolder.getInstance().getManager().show(1002, viewConfig);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
