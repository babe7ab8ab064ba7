/*
 * Answers lookups from the config JSON that ConfigCallback stores under "data", parsing the stored
 * string again on every call.
 */
package com.common.api.config;

import android.content.Context;

import com.common.api.storage.DataStore;

import org.json.*;

import java.util.*;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    private JSONObject config(Context context) {
        try {
            // A missing config is stored as "NA", which is not JSON. The catch then returns an
            // empty object, so every lookup gives "" or an empty list.
            return new JSONObject(DataStore.getInstance().getString(context, "data"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Same lookup as getKey.
     */
    public String getBaseUrl(Context context, String name) {
        return getKey(context, name);
    }

    public String getKey(Context context, String name) {
        return config(context).optString(name);
    }

    public List<String> getList(Context context, String name) {
        List<String> list = new ArrayList<>();
        JSONArray array = config(context).optJSONArray(name);
        // The null check covers an absent or non-array value, which gives an empty list. optString
        // turns non-string entries into text.
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.optString(i));
        return list;
    }
}
