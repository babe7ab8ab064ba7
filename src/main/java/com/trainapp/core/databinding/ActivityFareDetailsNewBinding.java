/*
 * Holds the fare screen's views, found once by id from the inflated root. FareCallback writes
 * results into fares and hides loadingView.
 */
package com.trainapp.core.databinding;

import android.view.View;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.nordevo.trainrunningstatuslive.R;

public class ActivityFareDetailsNewBinding extends BindingBase {
    public final Toolbar toolbar;
    public final Spinner concessionSpinner;
    public final View loadingView;
    public final TextView fares;

    public ActivityFareDetailsNewBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null for an id absent from the layout, so each field depends on the
        // layout defining that id.
        toolbar = root.findViewById(R.id.toolbar);
        concessionSpinner = root.findViewById(R.id.concessionSpinner);
        loadingView = root.findViewById(R.id.loadingView);
        fares = root.findViewById(R.id.fares);
    }
}
