/*
 * Decides from an update reply whether a newer version exists. If so, it shows a dialog offering
 * to open the market details page for this package.
 */
package com.wrapper.sdk;

import android.app.Activity;
import android.content.*;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

public class UpdateChecker {
    public static UpdateChecker instance;

    /**
     * Returns 0 when package info can't be read, so any reply with a positive versionCode then
     * counts as newer.
     */
    static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean showUpdate(Activity activity, String reply) {
        try {
            JSONObject update = new JSONObject(reply);
            // Example: a reply versionCode of 2 against an installed 1 shows the dialog. An equal
            // or lower value returns false.
            if (update.getInt("versionCode") <= versionCode(activity)) return false;
            new AlertDialog.Builder(activity).setMessage(update.getString("message")).setNegativeButton("Later", null)
                    .setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())))).show();
            return true;
        } catch (Exception e) {
            // Bad JSON or missing fields give false, the same as no update.
            return false;
        }
    }
}
