/*
 * Parses assets/sdk_config.json, whose members each map a plug-in class name to an object of
 * string entries, into one map per name held by a process-wide singleton. MelleRelManager calls
 * load first and then reads getNames; plug-ins read their entries through getMapByName. Both hand
 * out the live maps, so a change made through them is seen by every later reader.
 */
package com.mellerel.framework.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * 超级sdk配置：assets/sdk_config.json 中每个插件一组键值，以插件类名为名
 */
public class SdkConfig {

    private static final String FILE_NAME = "sdk_config.json";
    private static SdkConfig instance = null;
    private final Map<String, Map<String, String>> configs = new HashMap<>();

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    private SdkConfig() {
    }

    /**
     * Reads the asset once per process, so the maps already handed out stay the ones in use.
     */
    public synchronized void load(Context context) {
        // A non-empty config means the file was already read; a file with no members leaves it
        // empty, so it is read again on the next call.
        if (!configs.isEmpty()) {
            return;
        }
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            // The \A delimiter makes next() return the whole stream as one token.
            JSONObject root = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject entries = root.getJSONObject(name);
                Map<String, String> map = new HashMap<>();
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, entries.getString(key));
                }
                configs.put(name, map);
            }
        } catch (IOException | JSONException e) {
            // Any read or parse failure, including a member that isn't an object, stops start-up
            // with an unchecked exception.
            throw new IllegalStateException("cannot read " + FILE_NAME, e);
        }
    }

    public Set<String> getNames() {
        return configs.keySet();
    }

    /**
     * @return the named config's entries; an unknown name gives an empty map
     */
    public Map<String, String> getMapByName(String name) {
        Map<String, String> map = configs.get(name);
        // The empty map is new on each call and never stored, so entries put into it are lost.
        return map == null ? new HashMap<String, String>() : map;
    }
}
