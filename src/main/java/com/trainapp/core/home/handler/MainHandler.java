package com.trainapp.core.home.handler;

import android.content.Intent;
import android.view.View;

import com.nordevo.trainrunningstatuslive.farenew.FareDetailsActivityNew;
import com.nordevo.trainrunningstatuslive.home.activities.MainActivity;
import com.nordevo.trainrunningstatuslive.livestation.activities.LiveStationActivity;
import com.trainapp.core.databinding.ActivityMainBinding;
import com.trainapp.core.util.UiHelper;

public class MainHandler {
    private final MainActivity activity;

    public MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void onLiveStation(View view) {
        activity.startActivity(new Intent(activity, LiveStationActivity.class));
    }

    public void onFare(View view) {
        ActivityMainBinding binding = activity.binding;
        UiHelper ui = UiHelper.getInstance();
        activity.startActivity(new Intent(activity, FareDetailsActivityNew.class)
                .putExtra("trainNum", binding.trainNum.getText().toString().trim())
                .putExtra("src", ui.formatQuery(binding.src.getText().toString()))
                .putExtra("dest", ui.formatQuery(binding.dest.getText().toString())));
    }
}
