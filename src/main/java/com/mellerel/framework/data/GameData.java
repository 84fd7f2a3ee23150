/*
 * Wraps the game's key-value strings, copied into its own HashMap so that later changes to the
 * caller's map don't show. getData falls back to a default for a missing key, while the named
 * getters return null.
 */
package com.mellerel.framework.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏数据：游戏以键值字符串传入
 */
public class GameData {

    private final Map<String, String> data;

    public GameData(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public String getData(String key, String defaultValue) {
        String value = data.get(key);
        return value == null ? defaultValue : value;
    }

    public String getServerId() {
        return data.get("serverId");
    }

    public String getServerName() {
        return data.get("serverName");
    }

    public String getRoleName() {
        return data.get("roleName");
    }

    public String getRoleId() {
        return data.get("roleId");
    }

    public String getRoleLevel() {
        return data.get("roleLevel");
    }
}
