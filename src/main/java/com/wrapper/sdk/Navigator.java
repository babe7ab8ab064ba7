/*
 * Adds FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not an activity, such as the
 * application context.
 */
package com.wrapper.sdk;

import android.content.*;

public class Navigator {
    public static void launch(Intent intent, Context context) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
