package com.mivaro.mobile.msd.worthbuy.adapter;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.gooddetail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.supermarket.model.Commodity;

/**
 * The picture of a cell opens its commodity's detail.
 */
class GridImageClickListener implements View.OnClickListener {

    private final FavoriteGridViewAdapter adapter;
    private final Commodity commodity;

    GridImageClickListener(FavoriteGridViewAdapter adapter, Commodity commodity) {
        this.adapter = adapter;
        this.commodity = commodity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.mContext, GoodsDetailActivity.class);
        intent.putExtra("commId", commodity.getCommCode());
        adapter.mContext.startActivity(intent);
    }
}
