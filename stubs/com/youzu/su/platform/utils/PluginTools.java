/*
 * Stand-in for the SU platform's services (com.youzu.su.platform), which no registry serves: its
 * sign-in verification and its order service, answered here on the device.
 */
package com.youzu.su.platform.utils;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class PluginTools {

    private static final AtomicLong orders = new AtomicLong();

    /**
     * Takes the account as verified: the game gets a login result with code 1 holding the uid and
     * the platform parameters.
     */
    public static void loginVerify(String uid, JSONObject platformParam) {
        JSONObject result = new JSONObject();
        try {
            result.put("uid", uid);
            result.put("platformParam", platformParam);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        CallBackListenerManager.getInstance().callLoginResult(result.toString(), 1);
    }

    /**
     * Gives a new order id for each call.
     */
    public static void getOrderId(String jarName, int money, int outBusiness, String productId, String productName,
            String callbackinfo, GameData gd, BaseTools.IOrderIdSuccessCallBack callBack) {
        callBack.onSuccess(productId, "SU" + System.currentTimeMillis() + "-" + orders.incrementAndGet());
    }
}
