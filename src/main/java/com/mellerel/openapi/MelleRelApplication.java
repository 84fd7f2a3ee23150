/*
 * Turns on logging, then passes the context to the framework manager in both attachBaseContext and
 * onCreate, each time before the QuickSDK parent handles that event.
 */
package com.mellerel.openapi;

import android.content.Context;

import com.quicksdk.QuickSdkApplication;
import com.mellerel.framework.MelleRelManager;
import com.youzu.bcore.base.BCoreLog;

/**
 * 超级sdk初始application，请在manifest.xml中配置
 * <application android:name="com.mellerel.openapi.MelleRelApplication"
 */
public class MelleRelApplication extends QuickSdkApplication {
    private static final String TAG = MelleRelApplication.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        BCoreLog.setOpenLog(true);//此开关，仅适用于SU平台SDK其他接入的应用，因上传注意关闭
        BCoreLog.d("attachBaseContext");
        // 预加载
        MelleRelManager.getInstance().attachBaseContext(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        BCoreLog.setOpenLog(true);//此开关，仅适用于SU平台SDK其他接入的应用，因上传注意关闭
        BCoreLog.d("onCreate");
        // Here the manager gets the application context, not the base context.
        MelleRelManager.getInstance().applicationOnCreate(getApplicationContext());
        super.onCreate();

    }
}
