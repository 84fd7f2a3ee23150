/*
 * Stand-in for the SU platform's plug-in base (com.youzu.su.platform), which no registry serves:
 * the calls a channel plug-in implements, and the game hooks, which only log here.
 */
package com.youzu.su.platform.utils;

import android.app.Activity;
import android.content.Intent;

import com.mellerel.framework.data.GameData;
import com.youzu.bcore.base.BCoreLog;

public abstract class BasePlugin {

    protected final String TAG = getClass().getSimpleName();

    public abstract void init(Activity act);

    public abstract void checkVersion();

    public abstract void loginMode2(GameData gd);

    public abstract int getLogoutType();

    public abstract void logout(GameData gd);

    public abstract void pay(int money, String productId, String productName, String productDesc, String rate,
            String extension, String callbackurl, String callbackinfo, int outBusiness, GameData gd);

    public abstract void exit(GameData gd);

    public void onStartGame(GameData gameData) {
        hook("onStartGame");
    }

    public void onRestartGame() {
        hook("onRestartGame");
    }

    public void onPauseGame(GameData gameData) {
        hook("onPauseGame");
    }

    public void onResumeGame(GameData gameData) {
        hook("onResumeGame");
    }

    public void onStopGame(GameData gameData) {
        hook("onStopGame");
    }

    public void onDestroy() {
        hook("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        hook("onNewIntent");
    }

    public void onActivityResult(int requestCode, int responseCode, Intent data, GameData gameData) {
        hook("onActivityResult");
    }

    public void onLevelUp(GameData gameData) {
        hook("onLevelUp");
    }

    public void onCreatRole(GameData gameData) {
        hook("onCreatRole");
    }

    public void onEnterGame(GameData gameData) {
        hook("onEnterGame");
    }

    private void hook(String name) {
        BCoreLog.d(TAG, "base " + name);
    }
}
