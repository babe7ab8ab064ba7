/*
 * SearchView subclass that adds nothing; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package com.nordevo.trainrunningstatuslive.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

public class AppStationSearchView extends SearchView {
    public AppStationSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
