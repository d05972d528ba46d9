/*
 * Holds a title block, six text slots and a nested, horizontally scrolling RecyclerView for one
 * home row. The constructor binds all views, then gives the nested list its own horizontal
 * LinearLayoutManager and a RecycledViewPool passed in by the caller. Child item views can then be
 * reused across every row that receives the same pool.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class HorizontalListViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public TextView titleText;
    public TextView subtitleText;

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
    public TextView sixthText;

    public HorizontalListViewHolder(View view, RecyclerView.RecycledViewPool pool) {
        super(view);

        titleText = (TextView) view.findViewById(R.id.tv_remark);
        subtitleText = (TextView) view.findViewById(2131690928);
        firstText = (TextView) view.findViewById(R.id.text_1);
        secondText = (TextView) view.findViewById(R.id.text_2);
        thirdText = (TextView) view.findViewById(R.id.text_3);
        fourthText = (TextView) view.findViewById(R.id.text_4);
        fifthText = (TextView) view.findViewById(R.id.text_5);
        sixthText = (TextView) view.findViewById(R.id.text_6);
        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        // Each holder needs a new layout manager, because a LayoutManager can be attached to only
        // one RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); // 设为水平方向
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setRecycledViewPool(pool); // 多个同类 RecyclerView 统一缓存池
    }
}
