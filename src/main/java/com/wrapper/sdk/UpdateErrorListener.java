/*
 * Error listener for the update request that does nothing, so a failed check shows no message.
 */
package com.wrapper.sdk;

import com.android.volley.*;

public class UpdateErrorListener implements Response.ErrorListener {
    public UpdateErrorListener(UpdateChecker checker) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
