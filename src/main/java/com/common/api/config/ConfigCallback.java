/*
 * Handles the reply to the config request. A successful body is stored unchanged under the "data"
 * key of DataStore, and the progress dialog closes. On failure the dialog also closes. A
 * non-cancelable Retry/Exit dialog, wired to the ConfigListener, appears only when no config was
 * stored before.
 */
package com.common.api.config;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.common.api.network.NetworkCallback;
import com.common.api.storage.DataStore;

public class ConfigCallback implements NetworkCallback {
    private final Context context;
    private final ConfigListener listener;
    private final ProgressDialog dialog;

    public ConfigCallback(ConfigManager manager, Context context, ConfigListener listener, ProgressDialog dialog) {
        this.context = context;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String reply) {
        // No parsing happens here; ConfigManager parses on each read, so a body that is not JSON
        // is stored but reads back as an empty config.
        DataStore.getInstance().putString(context, "data", reply);
        dialog.dismiss();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        // DataStore returns "NA" for a missing key, so an earlier saved config keeps the failure
        // silent.
        if (DataStore.getInstance().getString(context, "data").equalsIgnoreCase("NA")) {
            new AlertDialog.Builder(context).setMessage("Could not fetch data").setCancelable(false)
                    .setPositiveButton("Retry", listener::onFetchConfirmed).setNegativeButton("Exit", listener::onExitDismissed).show();
        }
    }
}
