/*
 * Maps a layout resource id to its hand-written binding, so the main and fare screens get
 * ActivityMainBinding or ActivityFareDetailsNewBinding.
 */
package androidx.databinding;

import android.view.View;

import com.nordevo.trainrunningstatuslive.R;
import com.trainapp.core.databinding.*;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
        if (layoutId == R.layout.activity_fare_details_new) return new ActivityFareDetailsNewBinding(component, view);
        // Any other layout gets null, so no binding is made here for it.
        return null;
    }
}
