package com.mivaro.mobile.msd.home.adapter;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.gooddetail.ui.GoodsDetailActivity;

/**
 * A grid picture tapped (its commodity's code): the commodity's detail opens, unless the grid is
 * animating.
 */
class GridClickListener implements View.OnClickListener {

    private final RollNoScrollGridAdapter adapter;
    private final String commCode;

    GridClickListener(RollNoScrollGridAdapter adapter, String commCode) {
        this.adapter = adapter;
        this.commCode = commCode;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mBooAnimationing) {
            return;
        }
        Intent intent = new Intent(adapter.mContext, GoodsDetailActivity.class);
        intent.putExtra("commId", commCode);
        adapter.mContext.startActivity(intent);
    }
}
