// The app's helper. p decodes nothing; r0 and s0 are a plain stand-in for the ad service.
package c.v;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

public class a0 {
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
