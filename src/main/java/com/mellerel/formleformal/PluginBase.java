/*
 * Builds the JSON platform parameters for login verification from the channel's uid and token. A
 * JSONException from put is rethrown unchecked as IllegalStateException.
 */
package com.mellerel.formleformal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道插件的公共方法
 */
public class PluginBase {

    /**
     * 组装登录验证用的平台参数
     */
    public static JSONObject assembleLoginPlatformParam(String uid, String token) {
        JSONObject param = new JSONObject();
        try {
            param.put("uid", uid);
            param.put("token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return param;
    }
}
