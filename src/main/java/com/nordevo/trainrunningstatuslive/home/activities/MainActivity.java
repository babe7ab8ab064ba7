/*
 * Home screen. On creation it requests app configuration from a remote URL, records itself as the
 * static instance, warms up StationRepository, runs an update check at most every 12 hours and
 * binds a MainHandler to the layout. The options menu covers language choice, privacy policy,
 * rating and sharing. A language change is saved as a preference and the activity is recreated. A
 * back press opens a custom exit dialog whose confirm button launches ExitActivity through
 * Navigator. onFetchConfirmed and onExitDismissed have dialog click-listener signatures: the first
 * re-runs fetchAppData and the second finishes the activity.
 */
package com.nordevo.trainrunningstatuslive.home.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import c.v.a0;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.common.api.config.ConfigCallback;
import com.common.api.config.ConfigListener;
import com.common.api.config.ConfigManager;
import com.common.api.network.NetworkClient;
import com.common.api.station.StationRepository;
import com.common.api.storage.DataStore;
import com.common.base.BaseActivity;
import com.nordevo.trainrunningstatuslive.R;
import com.nordevo.trainrunningstatuslive.splash.ExitActivity;
import com.trainapp.core.databinding.ActivityMainBinding;
import com.trainapp.core.home.handler.MainHandler;
import com.trainapp.core.util.UiHelper;
import com.wrapper.sdk.Navigator;
import com.wrapper.sdk.Prefs;
import com.wrapper.sdk.UpdateChecker;
import com.wrapper.sdk.UpdateErrorListener;
import com.wrapper.sdk.UpdateRequest;
import com.wrapper.sdk.UpdateResponseListener;
import com.wrapper.sdk.WrapperApp;

public class MainActivity extends BaseActivity implements ConfigListener {

    public ActivityMainBinding binding;
    /**
     * Assigned in onCreate and read by exitApp as the Context of the ExitActivity intent, so it
     * refers to the most recently created MainActivity.
     */
    public static MainActivity instance;

    public final void fetchAppData(){
        // A stored "data" value of "NA" means no config has been saved yet. Only in that case is
        // the blocking dialog shown.
        boolean noDataStored = DataStore.getInstance().getString(this,"data").equalsIgnoreCase("NA");
        // The request URL is the concatenation of the two strings returned by a0.p.
        String finalUrl = a0.p("It281y1F40TbM80hnabJcXh3IfmS4/bFbwWE7AH+9KA=", this) +
                a0.p("y/UoUOxkgyo1+6V6WcruEIDjfoJjdQBMhCAYPwuKmV1+KTn8dmqCX2x9JiONj9FV", this);

        ConfigManager configManager = ConfigManager.getInstance();
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait\u2026 while data is being fetched from server!");
        dialog.setCancelable(false);
        // The progress dialog is only shown while no data has been stored yet
        if (noDataStored) {
            dialog.show();
        }
        // ConfigCallback receives the manager, this activity as both context and ConfigListener,
        // and the dialog. The request is sent whether or not the dialog was shown.
        NetworkClient.getInstance().sendRequest(this, finalUrl, new ConfigCallback(configManager, this, this, dialog), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_main);
        UiHelper.getInstance().setupToolbar(this,binding.toolbar,"",false);
        fetchAppData();
        // Set in onCreate before any back press can reach exitApp, which reads it.
        instance = this;
        StationRepository.getInstance(this);
        // Creates the shared UpdateChecker on first use and reuses it on later calls.
        if (UpdateChecker.instance == null) {
            UpdateChecker.instance = new UpdateChecker();
        }
        UpdateChecker updateChecker = UpdateChecker.instance;
        try {
            // Check for app updates at most once every 12 hours
            long currentTimeMillis = System.currentTimeMillis();
            // 43200000 ms is 12 hours (12 x 60 x 60 x 1000). On the first run the stored default
            // of 0 makes the difference the whole current time, so the check always runs that
            // first time.
            if (currentTimeMillis - Prefs.getLong(WrapperApp.context, "getUpdateAppReminder", 0L) >= 43200000L) {
                String updateConfig = a0.getPrefString(WrapperApp.context, "UpdatedAppConfig", "NA");
                // With no cached update config ("NA"), a POST is queued to fetch one. Otherwise
                // the cached config is shown with no network call.
                if (updateConfig.equalsIgnoreCase("NA")) {
                    Context context = WrapperApp.context;
                    Request<?> request = new UpdateRequest(updateChecker, Request.Method.POST, "http://api.example/apps/update",
                            new UpdateResponseListener(updateChecker, context, this),
                            new UpdateErrorListener(updateChecker), context);
                    // Each attempt may take up to 120000 ms (two minutes), with Volley's default
                    // retry count and backoff multiplier.
                    request.setRetryPolicy(new DefaultRetryPolicy(120000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    WrapperApp.getRequestQueue().add(request);
                } else {
                    updateChecker.showUpdate(this, updateConfig);
                }
                // The timestamp is stored after either branch, so the next check waits 12 hours
                // even if the queued request fails. An exception before this line skips the store,
                // and the check runs again on the next onCreate.
                Prefs.putLong(WrapperApp.context, "getUpdateAppReminder", currentTimeMillis);
            }
        } catch (Exception e) {
            // Any failure in the update check is only printed, so onCreate still goes on to bind
            // the handler.
            e.printStackTrace();
        }

        binding.setHandler(new MainHandler(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.language:{
                // items maps dialog positions to language codes. A stored "en" checks position 0,
                // and any other stored value checks position 1.
                final String[] items = {"en","hi"};
                String lang = PreferenceManager.getDefaultSharedPreferences(this).getString("lang", "en");
                int check = lang.equalsIgnoreCase("en") ? 0 : 1;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getString(R.string.ok),(dialog, which) -> dialog.dismiss());
                builder.setTitle(getString(R.string.sel_lang))
                        .setSingleChoiceItems(getResources().getStringArray(R.array.lang_array),
                                check, (dialog, which) -> onLanguageSelected(items,lang,this,
                                        dialog, which))
                        .create().show();
                break;
            }
            case R.id.pp:{
                String url = getString(R.string.pp_url);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.rateUs:{
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.shareApp:{
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String text = "Download\n" + getResources().getString(R.string.app_name) + "\n";
                    intent.putExtra(Intent.EXTRA_TEXT,
                            text + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // Returns true for every item id, including ids none of the cases handle.
        return true;
    }

    public void onLanguageSelected(String[] items,String lang,Context context,DialogInterface dialog, int which){
        dialog.dismiss();
        String selectedLang = items[which];
        // Picking the current language only closes the dialog. A different choice is written with
        // commit, which completes synchronously, before recreate, so the recreated activity reads
        // the new value.
        if(!selectedLang.equalsIgnoreCase(lang)){
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("lang", selectedLang);
            editor.commit();
            recreate();
        }

    }

    public void exitApp(AlertDialog dialog, View v)
    {
        // The intent is built from the static instance and launched through Navigator with the
        // WrapperApp application context.
        Navigator.launch(new Intent(instance, ExitActivity.class),WrapperApp.context);
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.exit_dialog,null);
        builder.setView(layout);
        Button ok = layout.findViewById(R.id.exit);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Listeners are attached after show. Each lambda captures the final dialog so that both
        // buttons can dismiss it.
        ok.setOnClickListener(v-> exitApp(dialog,v));

        Button cancel = layout.findViewById(R.id.no);
        cancel.setOnClickListener(v->dialog.dismiss());
    }

    public void onFetchConfirmed(DialogInterface dialog,int which){
        fetchAppData();
    }

    public void onExitDismissed(DialogInterface dialog,int which){
        finish();
    }

    @Override
    public void onResume() {
        // A native ad is loaded into the container on every resume, before super.onResume.
        a0.loadNativeAd(binding.nativeAdContainer);
        super.onResume();
    }
}
