/*
 * Wraps the default SharedPreferences for string values, shared by every caller through one
 * instance.
 */
package com.common.api.storage;

import android.content.Context;
import android.preference.PreferenceManager;

public class DataStore {
    private static final DataStore instance = new DataStore();

    public static DataStore getInstance() {
        return instance;
    }

    public String getString(Context context, String key) {
        // A missing key returns "NA". ConfigCallback checks for it, and ConfigManager cannot parse
        // it.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "NA");
    }

    public void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but later getString calls see the value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
