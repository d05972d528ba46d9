package com.mivaro.mobile.msd.myebuy.logserver.netcheck;

import android.view.View;
import android.widget.AdapterView;

/** The check to run: 0 ping, 1 traceroute, 2 DNS. */
class MethodSelectListener implements AdapterView.OnItemSelectedListener {

    private final NetCheckActivity activity;

    MethodSelectListener(NetCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedMethod = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
