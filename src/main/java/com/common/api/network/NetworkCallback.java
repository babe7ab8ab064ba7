/*
 * Joins the success and error listeners of Volley, so one object can serve as both for a request.
 */
package com.common.api.network;

import com.android.volley.Response;

public interface NetworkCallback extends Response.Listener<String>, Response.ErrorListener {
}
