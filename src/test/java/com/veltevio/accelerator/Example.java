/*
 * Runs the whole app once and prints each step to standard output instead of asserting. It prints
 * the start logs and the image's offset 10 simulated seconds after Start. It then prints a plug-in
 * session (init, login, pay, logout, and an exit confirmed with OK), and last the accelerator
 * SDK's floating windows with their types.
 */
package com.veltevio.accelerator;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.mellerel.formleformal.PluginImpl;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.veltevio.accelerator.activity.MainActivity;
import com.veltevio.sdkacc.Plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric plays the host (it creates AcceleratorApplication from the manifest and
 * launches MainActivity), and this example plays the game that embeds the two SDKs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class Example {

    @Test
    public void run() {
        System.out.println("== app start: " + RuntimeEnvironment.getApplication().getClass().getName());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // From here on, log lines go straight to standard output among the prints; the earlier
        // lines were replayed above.
        ShadowLog.stream = System.out;

        System.out.println("== main screen: press Start");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_start).performClick();
        // Advances simulated time by 10 s so that the slide started by Start finishes before
        // translationY is read.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        System.out.println("image translationY after 10 s: " + activity.findViewById(R.id.iv_image).getTranslationY());

        System.out.println("== the game calls the channel plug-in");
        // Registered before plugin.init, so that init's own results are printed too.
        CallBackListenerManager.getInstance().setCallBackListener(new CallBackListenerManager.CallBackListener() {
            @Override
            public void onResult(String name, String msg, int code, int type) {
                System.out.println("game got " + name + " result: code " + code + ", type " + type + ", " + msg);
            }
        });
        Map<String, String> data = new HashMap<>();
        data.put("serverId", "1001");
        data.put("serverName", "S1");
        data.put("roleId", "r1");
        data.put("roleName", "Hero");
        data.put("roleLevel", "12");
        GameData gd = new GameData(data);
        PluginImpl plugin = PluginImpl.getInstance();
        plugin.init(activity);
        plugin.loginMode2(gd);
        // Payment answers unpaid unless setPaid(true), so this prints a failed pay result.
        plugin.pay(6, "gem60", "Gems", "60 gems", "10", "60 Gems", "", "info", 0, gd);
        plugin.logout(gd);
        plugin.exit(gd);
        // QuickSDK reports no channel exit dialog here, so the plug-in shows its own AlertDialog,
        // and OK then reports the exit.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog shown: " + dialog.isShowing() + "; the player presses OK");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== the game calls the accelerator SDK");
        // ready must come before show; show alone only prints an error, as PluginTest checks.
        Plugin.ready();
        Plugin.show();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the application's WindowManager, which FloatViewManager adds to; Robolectric's
        // shadow lists every view added there.
        WindowManager windowManager = (WindowManager) activity.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            System.out.println("window shown: " + view + ", type " + ((WindowManager.LayoutParams) view.getLayoutParams()).type);
        }
    }
}
