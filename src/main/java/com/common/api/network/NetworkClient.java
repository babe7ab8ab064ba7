/*
 * Sends a GET string request through the shared Volley queue of WrapperApp, with one callback
 * receiving either the body or the error.
 */
package com.common.api.network;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;
import com.wrapper.sdk.WrapperApp;

public class NetworkClient {
    private static final NetworkClient instance = new NetworkClient();

    public static NetworkClient getInstance() {
        return instance;
    }

    public void sendRequest(Context context, String url, NetworkCallback callback, boolean cache) {
        StringRequest request = new StringRequest(url, callback, callback);
        // The Volley response cache is used only when cache is true.
        request.setShouldCache(cache);
        // The queue is created in WrapperApp.onCreate, which must have run first.
        WrapperApp.getRequestQueue().add(request);
    }
}
