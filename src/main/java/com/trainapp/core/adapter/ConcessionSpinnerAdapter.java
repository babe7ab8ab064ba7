/*
 * Shows concessions in a spinner using sp_textview rows, labelled with Concession.toString, which
 * is the name.
 */
package com.trainapp.core.adapter;

import android.widget.ArrayAdapter;

import com.common.api.fare.model.Concession;
import com.nordevo.trainrunningstatuslive.R;
import com.wrapper.sdk.WrapperApp;

import java.util.List;

public class ConcessionSpinnerAdapter extends ArrayAdapter<Concession> {
    public ConcessionSpinnerAdapter(List<Concession> concessions) {
        // Uses the static application context, set in WrapperApp.onCreate. The root of sp_textview
        // must be a TextView for ArrayAdapter.
        super(WrapperApp.context, R.layout.sp_textview, concessions);
    }
}
