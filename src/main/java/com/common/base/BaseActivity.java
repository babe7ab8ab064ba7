/*
 * Applies the language saved under "lang" (default "en") to every activity built on this class. It
 * does so by wrapping the base context in a configuration carrying that locale. Since the value is
 * read in attachBaseContext, a change affects only activities created afterwards.
 */
package com.common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context base) {
        // The configuration is copied so the base context's own one is left unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(new Locale(PreferenceManager.getDefaultSharedPreferences(base).getString("lang", "en")));
        super.attachBaseContext(base.createConfigurationContext(config));
    }
}
