package com.trainapp.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.api.fare.model.Concession;
import com.nordevo.trainrunningstatuslive.R;

import java.util.List;

public class ConcessionSpinnerAdapter extends BaseAdapter {
    private final List<Concession> concessions;

    public ConcessionSpinnerAdapter(List<Concession> concessions) {
        this.concessions = concessions;
    }

    @Override
    public int getCount() {
        return concessions.size();
    }

    @Override
    public Object getItem(int position) {
        return concessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_textview, parent, false);
        ((TextView) view).setText(concessions.get(position).name);
        return view;
    }
}
