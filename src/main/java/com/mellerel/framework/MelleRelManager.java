/*
 * Starts the channel plug-ins in two steps tied to the application's start. attachBaseContext
 * loads SdkConfig from the assets, and applicationOnCreate then instantiates each plug-in named
 * there by reflection. The order matters: getNames stays empty until load has run, so no plug-in
 * would be built.
 */
package com.mellerel.framework;

import android.content.Context;

import com.mellerel.framework.data.SdkConfig;
import com.youzu.bcore.base.BCoreLog;

/**
 * 超级sdk管理：预加载配置，并建立配置中所列的渠道插件
 */
public class MelleRelManager {

    private static MelleRelManager instance = null;

    public static synchronized MelleRelManager getInstance() {
        if (instance == null) {
            instance = new MelleRelManager();
        }
        return instance;
    }

    private MelleRelManager() {
    }

    /**
     * 预加载 assets 中的 SdkConfig
     */
    public void attachBaseContext(Context base) {
        SdkConfig.getInstance().load(base);
    }

    /**
     * Each config name is a plug-in's class name; the plug-in is built through its static
     * getInstance(), after the config is loaded.
     */
    public void applicationOnCreate(Context context) {
        for (String name : SdkConfig.getInstance().getNames()) {
            try {
                Class.forName(name).getMethod("getInstance").invoke(null);
                BCoreLog.d("plugin built: " + name);
            } catch (ReflectiveOperationException e) {
                BCoreLog.d("plugin not built: " + name + "|" + e);
            }
        }
    }
}
