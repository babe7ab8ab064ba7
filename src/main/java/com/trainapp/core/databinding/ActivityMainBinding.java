/*
 * Holds the home screen's views, found by id. setHandler wires the live station and fare buttons
 * to a MainHandler, which reads trainNum, src and dest when the fare button is clicked.
 */
package com.trainapp.core.databinding;

import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.nordevo.trainrunningstatuslive.R;
import com.trainapp.core.home.handler.MainHandler;

public class ActivityMainBinding extends BindingBase {
    public final Toolbar toolbar;
    public final LinearLayout nativeAdContainer;
    public final Button liveStation;
    public final Button fare;
    public final EditText trainNum;
    public final EditText src;
    public final EditText dest;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        nativeAdContainer = root.findViewById(R.id.nativeAdContainer);
        liveStation = root.findViewById(R.id.liveStation);
        fare = root.findViewById(R.id.fare);
        trainNum = root.findViewById(R.id.trainNum);
        src = root.findViewById(R.id.src);
        dest = root.findViewById(R.id.dest);
    }

    /**
     * The buttons react only after this call. Calling it again replaces the listeners with the new
     * handler's.
     */
    public void setHandler(MainHandler handler) {
        // The method references capture this handler object, so clicks go to it and not to any
        // later one.
        liveStation.setOnClickListener(handler::onLiveStation);
        fare.setOnClickListener(handler::onFare);
    }
}
