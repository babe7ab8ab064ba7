/*
 * Click handlers for the home buttons, each starting a new screen from the MainActivity passed at
 * construction.
 */
package com.trainapp.core.home.handler;

import android.content.Intent;
import android.view.View;

import com.nordevo.trainrunningstatuslive.farenew.FareDetailsActivityNew;
import com.nordevo.trainrunningstatuslive.home.activities.MainActivity;
import com.nordevo.trainrunningstatuslive.livestation.activities.LiveStationActivity;
import com.trainapp.core.util.UiHelper;

public class MainHandler {
    private final MainActivity activity;

    public MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void onLiveStation(View view) {
        activity.startActivity(new Intent(activity, LiveStationActivity.class));
    }

    /**
     * Example: train "12951 Mumbai Rajdhani" is passed unchanged, while source "mmct " becomes
     * "MMCT". The fare screen gets these as the extras trainNum, src and dest.
     */
    public void onFare(View view) {
        UiHelper ui = UiHelper.getInstance();
        // Reads activity.binding, so the activity must have set its binding before any click.
        activity.startActivity(new Intent(activity, FareDetailsActivityNew.class)
                .putExtra("trainNum", activity.binding.trainNum.getText().toString())
                .putExtra("src", ui.formatQuery(activity.binding.src.getText().toString()))
                .putExtra("dest", ui.formatQuery(activity.binding.dest.getText().toString())));
    }
}
