package com.wrapper.sdk;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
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
        Map<String, String> params = new HashMap<>();
        params.put("package", context.getPackageName());
        params.put("versionCode", String.valueOf(UpdateChecker.versionCode(context)));
        return params;
    }
}
