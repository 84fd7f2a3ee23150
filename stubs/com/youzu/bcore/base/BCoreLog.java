/* Stand-in for the SU platform's log (com.youzu.bcore), which no registry serves. */
package com.youzu.bcore.base;

import android.util.Log;

public class BCoreLog {

    private static final String TAG = "BCoreLog";
    private static boolean openLog = false;

    public static void setOpenLog(boolean open) {
        openLog = open;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (openLog) {
            Log.d(tag, msg);
        }
    }
}
