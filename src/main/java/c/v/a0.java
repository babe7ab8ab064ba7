// The app's helper. p decodes nothing; loadNativeAd and showInterstitial are a plain stand-in for the ad service.
package c.v;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

public class a0 {
    public static String p(String text, Context context) {
        return text;
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static String trainCode(String train) {
        return train.trim().split(" ")[0];
    }

    public static void loadNativeAd(View adContainer) {
    }

    public static void showInterstitial(Runnable action) {
        action.run();
    }
}
