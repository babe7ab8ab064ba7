package c.v;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

// The app's helper; r0 and s0 are a plain stand-in for the ad service, which is not here.
public class a0 {
    // Returns the hidden string as it is: no decoder here
    public static String p(String text, Context context) {
        return text;
    }

    public static String M(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static String D(String train) {
        return train.trim().split(" ")[0];
    }

    public static void r0(View adContainer) {
    }

    public static void s0(Runnable action) {
        action.run();
    }
}
