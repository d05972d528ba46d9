package com.mivaro.mobile.msd.mixsearch.adapter;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.gooddetail.ui.GoodsDetailActivity;

/**
 * The picture of a row's right commodity opens its detail (its code is the picture's tag).
 */
class RightImageClickListener implements View.OnClickListener {

    private final RecommentListAdapter adapter;

    RightImageClickListener(RecommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.mContext, GoodsDetailActivity.class);
        intent.putExtra("commId", (String) v.getTag());
        adapter.mContext.startActivity(intent);
    }
}
