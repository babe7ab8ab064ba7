/*
 * Acts as both the network callback and the list adapter for the live station board. A reply's
 * "Trains" array becomes one display string per train. The activity's RecyclerView is then pointed
 * at this adapter. Its ViewFlipper shows child 1 when rows exist, or child 2 when there are none
 * or the request failed. The listener must be a LiveStationDetailsActivity.
 */
package com.common.api.livestation;

import android.content.Context;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.common.api.network.NetworkCallback;
import com.nordevo.trainrunningstatuslive.R;
import com.nordevo.trainrunningstatuslive.livestation.activities.LiveStationDetailsActivity;

import org.json.*;

import java.util.*;

public class LiveStationCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NetworkCallback {
    private final LiveStationDetailsActivity activity;
    /**
     * Written by onResponse and read by getItemCount and onBindViewHolder, so the list shows
     * whatever parsing left here.
     */
    private final List<String> rows = new ArrayList<>();

    public LiveStationCallback(Context context, LiveStationListener listener) {
        activity = (LiveStationDetailsActivity) listener;
    }

    @Override
    public void onResponse(String reply) {
        try {
            JSONArray trains = new JSONObject(reply).getJSONArray("Trains");
            for (int i = 0; i < trains.length(); i++) {
                JSONObject train = trains.getJSONObject(i);
                // Example: {'Number':'1','Name':'A','Arrival':'08:32','Departure':'-'} becomes "1
                // A 08:32/-".
                rows.add(train.getString("Number") + " " + train.getString("Name") + " " + train.getString("Arrival") + "/" + train.getString("Departure"));
            }
        } catch (Exception e) {
            // One bad entry empties the list, so the board shows child 2 rather than a partial
            // list.
            rows.clear();
        }
        // The adapter is attached only after parsing, so the RecyclerView reads the filled rows.
        activity.stationRecycler.setAdapter(this);
        activity.viewFlipper.setDisplayedChild(rows.isEmpty() ? 2 : 1);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.viewFlipper.setDisplayedChild(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is an inflated sp_textview. The anonymous subclass is needed because
        // RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_textview, parent, false)) {
        };
    }

    /**
     * itemView is cast to TextView, so the root of sp_textview must be one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
