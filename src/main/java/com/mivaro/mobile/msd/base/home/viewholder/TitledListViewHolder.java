/*
 * Holds a top image and a nested horizontal RecyclerView. Like HorizontalListViewHolder but
 * without text slots, the constructor gives the nested list its own LinearLayoutManager and the
 * RecycledViewPool supplied by the caller.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

public class TitledListViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public ImageView iconImage;

    public TitledListViewHolder(View view, RecyclerView.RecycledViewPool pool) {
        super(view);

        iconImage = (ImageView) view.findViewById(R.id.img_goods_top);

        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设为水平方向
        recyclerView.setLayoutManager(mLayoutManager);
        // The pool has to come from the caller to be shared; a pool made per holder would give no
        // reuse across rows.
        recyclerView.setRecycledViewPool(pool); // 多个同类 RecyclerView 统一缓存池
    }


}
