/*
 * Shows the fare for one train between two stations. onCreate reads the train number and station
 * codes from the launching intent, sets up the toolbar and fills the concession spinner. Each
 * spinner selection builds a fare-enquiry URL and sends it through NetworkClient with a
 * FareCallback, which reports back to this activity as the FareListener. concessionCode starts as
 * "NONE" and is replaced with the selected item's code before every request.
 */
package com.nordevo.trainrunningstatuslive.farenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import c.v.a0;

import com.common.api.config.ConfigManager;
import com.common.api.fare.FareCallback;
import com.common.api.fare.FareListener;
import com.common.api.fare.model.Concession;
import com.common.api.network.NetworkClient;
import com.common.base.BaseActivity;
import com.nordevo.trainrunningstatuslive.R;
import com.trainapp.core.adapter.ConcessionSpinnerAdapter;
import com.trainapp.core.databinding.ActivityFareDetailsNewBinding;
import com.trainapp.core.util.UiHelper;

import java.util.ArrayList;

/**
 *  Activity For showing Fare Details of the train between given stations
 */
public class FareDetailsActivityNew extends BaseActivity implements FareListener,AdapterView.OnItemSelectedListener {
    public String trainNumber;
    public String sourceStation,destinationStation;
    /**
     * Derived from trainNumber by a0.trainCode in onCreate; this value, not the raw number, goes
     * into the request URL.
     */
    public String trainCode;
    public Toolbar toolbar;
    public ActivityFareDetailsNewBinding binding;
    public String concessionCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_fare_details_new);
        toolbar = binding.toolbar;
        Intent i = getIntent();
        trainNumber = i.getStringExtra("trainNum");
        sourceStation = i.getStringExtra("src");
        destinationStation = i.getStringExtra("dest");
        concessionCode = "NONE";
        toolbar.setTitle(trainNumber);
        toolbar.setSubtitle(sourceStation+" to "+destinationStation);
        UiHelper.getInstance().setupToolbar(this,toolbar,getString(R.string.fare_enquiry),true);

        trainCode = a0.trainCode(trainNumber);
        // Each entry pairs a display label with the code sent as the concession parameter. The
        // first entry, with code NONE, matches the default set in concessionCode.
        ArrayList<Concession> list = new ArrayList<>();
        list.add( new Concession("No Concession", "NONE"));
        list.add( new Concession("Arjuna Award","ARJAWD"));
        list.add(new Concession("Senior Male Citizen","SRCTZN"));
        list.add(new Concession("Senior Female Citizen","SRCTNW"));
        binding.concessionSpinner.setAdapter(new ConcessionSpinnerAdapter(list));
        binding.concessionSpinner.setOnItemSelectedListener(this);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The loading view is shown before the request goes out. This method only shows it and
        // never hides it.
        binding.loadingView.setVisibility(View.VISIBLE);
        // The item is read back from the spinner rather than taken from position, then cast to
        // Concession, which is the only type the adapter was given.
        Concession selectedModel = (Concession)binding.concessionSpinner.getSelectedItem();
        concessionCode =  selectedModel.code;
        ConfigManager config = ConfigManager.getInstance();
        // The URL interleaves the five fareenquiry list entries (indexes 0 to 4) with source,
        // destination, train code and concession code, and ends with key4. The list must hold at
        // least five entries or get(4) throws.
        NetworkClient.getInstance().sendRequest(this, config.getBaseUrl(this, "4th") +
                        config.getList(this, "fareenquiry").get(0) + sourceStation +
                        config.getList(this, "fareenquiry").get(1) + destinationStation +
                        config.getList(this, "fareenquiry").get(2) + trainCode +
                        config.getList(this, "fareenquiry").get(3) + concessionCode +
                        config.getList(this, "fareenquiry").get(4) + config.getKey(this, "key4"),
                new FareCallback(this, this), true);
    }

    /**
     * No request is sent when the selection clears, and concessionCode keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
