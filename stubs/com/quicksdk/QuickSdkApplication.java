/* Stand-in for the channel SDK (com.quicksdk), which no registry serves: its Application base. */
package com.quicksdk;

import android.app.Application;
import android.util.Log;

public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("QuickSDK", "QuickSdkApplication onCreate");
    }
}
