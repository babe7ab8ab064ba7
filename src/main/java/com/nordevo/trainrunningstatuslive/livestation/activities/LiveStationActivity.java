/*
 * Lets the user enter a station and pick a time window, then opens LiveStationDetailsActivity with
 * both. onCreate fills the hours spinner from a string array and prefills the search view when the
 * launching intent carries a non-empty stCode extra. The button click trims and checks the station
 * code, then hands the launch to a0.showInterstitial as a callback instead of starting it
 * directly.
 */
package com.nordevo.trainrunningstatuslive.livestation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import c.v.a0;

import com.common.base.BaseActivity;
import com.nordevo.trainrunningstatuslive.R;
import com.nordevo.trainrunningstatuslive.utils.AppStationSearchView;
import com.trainapp.core.util.UiHelper;
import com.wrapper.sdk.Navigator;
import com.wrapper.sdk.WrapperApp;

public class LiveStationActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

    public Toolbar toolbar;
    public Spinner hoursSpinner;
    public AppStationSearchView stationSearchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live_station);
        toolbar = findViewById(R.id.toolbar);
        stationSearchView = findViewById(R.id.srcAutoTextView);
        hoursSpinner = findViewById(R.id.hrSpinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.sp_textview,getResources().getStringArray(R.array.hours_array));
        hoursSpinner.setAdapter(adapter);
        findViewById(R.id.btn).setOnClickListener(this);
        UiHelper.getInstance().setupToolbar(this,toolbar,getString(R.string.live_station),true);
        String stCode = getIntent().getStringExtra("stCode");
        // The query is prefilled only for a non-null, non-empty stCode.
        if(stCode!=null && !stCode.isEmpty()){
            stationSearchView.setQuery(stCode,false);
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on a list item only hides the keyboard.
        UiHelper.getInstance().hideKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        a0.loadNativeAd(findViewById(R.id.nativeAdContainer));
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        String stationCode = UiHelper.getInstance().formatQuery(stationSearchView.getQuery().toString());
        // Everything from " [" on is dropped, so "ABC [Some Station]" becomes "ABC".
        if(stationCode.contains(" ["))
            stationCode = stationCode.substring(0, stationCode.indexOf(" ["));
        // Spinner position 0 sends "2" hours, and any other position sends "4".
        String hours = hoursSpinner.getSelectedItemPosition() == 0?"2":"4";

        // A code of at least two characters is accepted. Anything shorter, including an empty
        // string, shows an alert instead.
        if(!stationCode.isEmpty() && stationCode.length()>=2){
            Intent intent = new Intent(this,LiveStationDetailsActivity.class)
                    .putExtra("stationCode", stationCode)
                    .putExtra("hr", hours);
            // The details screen is started through a0.showInterstitial, not directly.
            a0.showInterstitial(()->startStationDetails(intent));

        } else UiHelper.getInstance().showAlert(context,"Alert","Please enter a valid Station Code");

        // The keyboard is hidden on both the accepted and the rejected path.
        UiHelper.getInstance().hideKeyboard(this);

    }

    /**
     * Static and launched with the WrapperApp application context, so the callback holds no
     * reference to this activity.
     */
    public static void startStationDetails(Intent intent) {
        Navigator.launch(intent,WrapperApp.context);
    }
}
