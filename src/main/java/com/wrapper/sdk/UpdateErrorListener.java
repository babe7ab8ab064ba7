package com.wrapper.sdk;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateErrorListener implements Response.ErrorListener {
    public UpdateErrorListener(UpdateChecker checker) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
