package com.mivaro.mobile.msd.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.msd.host.pageroute.PageRouterUtils;

/**
 * A function button tapped: its link opens.
 */
class FunctionAreaItemClickListener implements AdapterView.OnItemClickListener {

    private final HomeActivity activity;

    FunctionAreaItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PageRouterUtils.homeBtnForward(activity, activity.functionAreas.get(position).getNewUrl());
    }
}
