/*
 * Shows live train data for one station over a chosen number of hours. onCreate reads the
 * stationCode and hr extras, sets up a vertical RecyclerView, builds the toolbar subtitle from
 * StationRepository, then calls fetchStationData. fetchStationData builds the LiveStation URL and
 * sends it with a LiveStationCallback that reports to this activity as listener. retry shows
 * ViewFlipper child 0 again and repeats the same request, and exit finishes the activity.
 */
package com.nordevo.trainrunningstatuslive.livestation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.v.a0;

import com.common.api.config.ConfigManager;
import com.common.api.livestation.LiveStationCallback;
import com.common.api.livestation.LiveStationListener;
import com.common.api.network.NetworkClient;
import com.common.api.station.StationRepository;
import com.common.base.BaseActivity;
import com.nordevo.trainrunningstatuslive.R;
import com.trainapp.core.util.UiHelper;

public class LiveStationDetailsActivity extends BaseActivity implements LiveStationListener {
    public RecyclerView stationRecycler;
    public ViewFlipper viewFlipper;
    public Toolbar toolbar;
    public String stationCode;
    public String hours;



    public final void fetchStationData(){
        // The path carries the key2 API key, the station code and the hours value, each in its own
        // segment, and ends with a trailing slash.
        String urlToFetch = "https://indianrailapi.com/api/v2/LiveStation/apikey/" + ConfigManager.getInstance().getKey(this,"key2") +
                "/StationCode/" + stationCode +
                "/hours/" + hours + "/";

        // The same URL is rebuilt from the current fields on every call, so retry sends an
        // identical request.
        NetworkClient.getInstance().sendRequest(this, urlToFetch, new LiveStationCallback(this, this), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live_station_details);
        viewFlipper = findViewById(R.id.vf);
        toolbar = findViewById(R.id.toolbar);
        stationRecycler = findViewById(R.id.rv);
        stationRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        stationRecycler.setNestedScrollingEnabled(false);

        stationCode = getIntent().getStringExtra("stationCode");
        hours = getIntent().getStringExtra("hr");
        String stationName = StationRepository.getInstance(this).getStationName(this,stationCode);
        // The subtitle reads as station name, "-", then the code.
        toolbar.setSubtitle(stationName+"-"+stationCode);
        UiHelper.getInstance().setupToolbar(this, toolbar, getString(R.string.live_station), true);
        fetchStationData();
    }

    /**
     * exit and retry both take a View, the signature an android:onClick handler needs.
     */
    public void exit(View view)
    {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        a0.loadNativeAd(findViewById(R.id.nativeAdContainer));
    }

    public void retry(View view){
        // Child 0 is shown again before the request is repeated.
        viewFlipper.setDisplayedChild(0);
        fetchStationData();
    }
}
