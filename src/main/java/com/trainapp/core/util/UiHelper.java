package com.trainapp.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.*;
import androidx.appcompat.widget.Toolbar;

import com.nordevo.trainrunningstatuslive.R;

/**
 * Shared UI helpers through one instance: toolbar setup, hiding the keyboard, normalizing typed
 * codes and showing a one-button alert.
 */
public class UiHelper {
    private static final UiHelper instance = new UiHelper();

    public static UiHelper getInstance() {
        return instance;
    }

    /**
     * An empty title keeps whatever label the action bar already has.
     */
    public void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title, boolean back) {
        activity.setSupportActionBar(toolbar);
        if (!title.isEmpty()) activity.getSupportActionBar().setTitle(title);
        if (back) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The navigation icon finishes the activity instead of navigating to a parent screen.
            toolbar.setNavigationOnClickListener(v -> activity.finish());
        }
    }

    /**
     * Uses the decor view's window token, so it works without knowing which view holds focus.
     */
    public void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public String formatQuery(String query) {
        // Example: " ndls " gives "NDLS". toUpperCase follows the default locale.
        return query.trim().toUpperCase();
    }

    public void showAlert(Context context, String title, String message) {
        // The OK button has a null listener, so clicking it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
