/*
 * Looks up a countdown row's views once, at construction: a remark, a time hint, two text views
 * each for hours, minutes and seconds, and a nested goods RecyclerView. The nested list gets a
 * horizontal LinearLayoutManager and the pool passed by the caller, so rows given the same pool
 * can reuse goods item views. The time views are only looked up here; whoever binds the row fills
 * them.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class CountdownGoodsHolder extends RecyclerView.ViewHolder{

    public TextView tvRemark;
    public TextView tvTimeHint;
    public TextView tvRemainHour1;
    public TextView tvRemainHour2;
    public TextView tvRemainMin1;
    public TextView tvRemainMin2;
    public TextView tvRemainSecond1;
    public TextView tvRemainSecond2;
    public RecyclerView goodsList;

    public CountdownGoodsHolder(View itemView, RecyclerView.RecycledViewPool recycledViewPool) {
        super(itemView);
        this.tvRemark = (TextView)itemView.findViewById(R.id.tv_remark);
        this.tvTimeHint = (TextView)itemView.findViewById(R.id.tv_time_hint);
        this.tvRemainHour1 = (TextView)itemView.findViewById(R.id.tv_remain_hour1);
        this.tvRemainHour2 = (TextView)itemView.findViewById(R.id.tv_remain_hour2);
        this.tvRemainMin1 = (TextView)itemView.findViewById(R.id.tv_remain_min1);
        this.tvRemainMin2 = (TextView)itemView.findViewById(R.id.tv_remain_min2);
        this.tvRemainSecond1 = (TextView)itemView.findViewById(R.id.tv_remain_second1);
        this.tvRemainSecond2 = (TextView)itemView.findViewById(R.id.tv_remain_second2);
        // The layout must contain rv_goods; otherwise the lookup returns null and setLayoutManager
        // below throws a NullPointerException.
        this.goodsList = (RecyclerView)itemView.findViewById(R.id.rv_goods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsList.setLayoutManager(linearLayoutManager);
        // Views from a shared pool are reused only across nested adapters whose view type ids mean
        // the same kind of view.
        goodsList.setRecycledViewPool(recycledViewPool);
    }

}
