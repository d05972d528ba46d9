package com.mivaro.mobile.msd.common.custom.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The item views of an AbstractWheel.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of the item, filled in convertView when it can be reused. */
    View getItem(int index, View convertView, ViewGroup parent);

    /** A blank view for the places before the first and after the last item. */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
