/*
 * Update request whose form parameters carry the package name and the installed version code.
 */
package com.wrapper.sdk;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class UpdateRequest extends StringRequest {
    private final Context context;

    public UpdateRequest(UpdateChecker checker, int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley sends these only as a POST or PUT body. The keys "package" and "versionCode" come
        // in no fixed order, since Map.of defines none.
        return Map.of("package", context.getPackageName(), "versionCode", String.valueOf(UpdateChecker.versionCode(context)));
    }
}
