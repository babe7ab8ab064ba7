package androidx.databinding;

import android.view.View;

import com.nordevo.trainrunningstatuslive.R;
import com.trainapp.core.databinding.ActivityFareDetailsNewBinding;
import com.trainapp.core.databinding.ActivityMainBinding;

// As the data-binding compiler writes it
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
        if (layoutId == R.layout.activity_fare_details_new) return new ActivityFareDetailsNewBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
