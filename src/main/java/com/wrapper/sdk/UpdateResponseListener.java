/*
 * Hands the update reply to UpdateChecker. Only when a dialog was shown is the reply stored under
 * "UpdatedAppConfig" in the default preferences.
 */
package com.wrapper.sdk;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.Response;

public class UpdateResponseListener implements Response.Listener<String> {
    private final UpdateChecker checker;
    private final Activity activity;

    public UpdateResponseListener(UpdateChecker checker, Context context, Activity activity) {
        this.checker = checker;
        this.activity = activity;
    }

    @Override
    public void onResponse(String reply) {
        // A reply with no newer version, or one that is not valid JSON, is not stored.
        if (checker.showUpdate(activity, reply)) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("UpdatedAppConfig", reply).apply();
        }
    }
}
