/*
 * Inflates the center-commodity layout to fill this LinearLayout and hands the inflated root to
 * the GoodsDetailHolder so it can bind its child views; reset has nothing to clear.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailView;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;

public class CenterCommodityDetailView extends LinearLayout implements DetailView{
    private final Context context;
    private final LayoutInflater inflater;


    public CenterCommodityDetailView(SuningActivity context, GoodsDetailHolder viewHolder) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.center_commodity_detail_layout,null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(view,params);

        // The holder gets the inflated root, so the views it binds are the ones this layout now
        // shows.
        viewHolder.bindCenterViews(view);

    }

    @Override
    public void reset() {
    }
}
