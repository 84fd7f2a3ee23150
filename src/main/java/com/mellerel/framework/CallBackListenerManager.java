/*
 * Routes every plug-in result to the single listener the game registered. Each public callX method
 * fixes its result's name and passes type 0 where the result has none, then funnels into call.
 * call logs name, code, type and message through BCoreLog and only then hands them on. A result
 * raised before setCallBackListener, or after null is set, is only logged. A later
 * setCallBackListener replaces the earlier listener.
 */
package com.mellerel.framework;

import com.youzu.bcore.base.BCoreLog;

/**
 * 把插件的各类结果交给游戏注册的监听
 */
public class CallBackListenerManager {

    /**
     * 游戏实现的结果监听
     */
    public interface CallBackListener {
        /**
         * @param name which result: "init", "checkVersion", "login", "logout", "pay" or "exit"
         * @param type the result's type, 0 where the result has none
         */
        void onResult(String name, String msg, int code, int type);
    }

    private static CallBackListenerManager instance = null;
    private CallBackListener listener;

    /**
     * The singleton is created lazily under the class lock, so the game and the tests reach one
     * shared listener slot.
     */
    public static synchronized CallBackListenerManager getInstance() {
        if (instance == null) {
            instance = new CallBackListenerManager();
        }
        return instance;
    }

    private CallBackListenerManager() {
    }

    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    public void callPlatformInitResult(String msg, int code) {
        call("init", msg, code, 0);
    }

    public void callCheckVersionResult(String msg, int code, int type) {
        call("checkVersion", msg, code, type);
    }

    public void callLoginResult(String msg, int code) {
        call("login", msg, code, 0);
    }

    public void callLogoutResult(String msg, int code, int type) {
        call("logout", msg, code, type);
    }

    public void callPayResult(String msg, int code) {
        call("pay", msg, code, 0);
    }

    public void callExitGameResult(String msg, int code) {
        call("exit", msg, code, 0);
    }

    private void call(String name, String msg, int code, int type) {
        BCoreLog.d(name + " result|" + code + "|" + type + "|" + msg);
        if (listener != null) {
            listener.onResult(name, msg, code, type);
        }
    }
}
