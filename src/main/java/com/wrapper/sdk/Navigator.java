package com.wrapper.sdk;

import android.content.Context;
import android.content.Intent;

public class Navigator {
    public static void launch(Intent intent, Context context) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
