/*
 * Looks up a row's top image and its nested goods RecyclerView once, at creation. The nested list
 * gets a horizontal LinearLayoutManager and the caller's view pool, so item views can be reused
 * across rows given the same pool.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

public class TopGoodsHolder extends RecyclerView.ViewHolder{

    public ImageView topImage;
    public RecyclerView goodsList;

    public TopGoodsHolder(View itemView, RecyclerView.RecycledViewPool recycledViewPool) {
        super(itemView);
        this.topImage = (ImageView)itemView.findViewById(R.id.img_goods_top);
        this.goodsList = (RecyclerView)itemView.findViewById(R.id.rv_goods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsList.setLayoutManager(linearLayoutManager);
        goodsList.setRecycledViewPool(recycledViewPool);
    }

}
