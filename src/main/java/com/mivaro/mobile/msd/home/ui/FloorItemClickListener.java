package com.mivaro.mobile.msd.home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.msd.gooddetail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.model.home.FloorBean;

/**
 * A commodity of a floor tapped: its detail opens.
 */
class FloorItemClickListener implements AdapterView.OnItemClickListener {

    private final HomeActivity activity;
    private final int floorIndex;
    private final FloorBean floorBean;

    FloorItemClickListener(HomeActivity activity, int floorIndex, FloorBean floorBean) {
        this.activity = activity;
        this.floorIndex = floorIndex;
        this.floorBean = floorBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra("commId", floorBean.getFloorCommodityList().get(position).getCommCode());
        activity.startActivity(intent);
    }
}
