/*
 * Turns a fare reply into text on the fare screen. Each entry of the reply's "Fares" array becomes
 * one "Class: Rs. Fare" line in the fares view. The loading view is hidden after both success and
 * error. The listener must be a FareDetailsActivityNew, since its binding is taken by a cast.
 */
package com.common.api.fare;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.common.api.network.NetworkCallback;
import com.nordevo.trainrunningstatuslive.farenew.FareDetailsActivityNew;
import com.trainapp.core.databinding.ActivityFareDetailsNewBinding;

import org.json.*;

public class FareCallback implements NetworkCallback {
    private final ActivityFareDetailsNewBinding binding;

    public FareCallback(Context context, FareListener listener) {
        binding = ((FareDetailsActivityNew) listener).binding;
    }

    @Override
    public void onResponse(String reply) {
        String text = "";
        try {
            JSONArray fares = new JSONObject(reply).getJSONArray("Fares");
            for (int i = 0; i < fares.length(); i++) {
                JSONObject fare = fares.getJSONObject(i);
                // Example: [{'Class':'3A','Fare':1000}] gives "3A: Rs. 1000\n", trimmed below to
                // "3A: Rs. 1000". getString renders the number as text.
                text += fare.getString("Class") + ": Rs. " + fare.getString("Fare") + "\n";
            }
        } catch (Exception e) {
            // One malformed entry discards the lines already built, so the screen shows "No fares
            // found".
            text = "";
        }
        show(text.isEmpty() ? "No fares found" : text.trim());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        show("Could not load the fares");
    }

    private void show(String text) {
        binding.fares.setText(text);
        binding.loadingView.setVisibility(View.GONE);
    }
}
