package com.wrapper.sdk;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.*;

/**
 * Application that publishes itself as a static context and builds the single Volley queue that
 * NetworkClient uses.
 */
public class WrapperApp extends Application {
    public static Context context;
    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The HurlStack rewriter prefixes every URL with the api.proxy system property, which is
        // empty by default. AppTest sets it to its local server.
        requestQueue = Volley.newRequestQueue(this, new HurlStack(url -> System.getProperty("api.proxy", "") + url));
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
