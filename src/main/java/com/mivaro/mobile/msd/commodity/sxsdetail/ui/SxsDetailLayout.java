/*
 * Wraps the product detail section in a LinearLayout: the layout is inflated once at construction,
 * fills the container, and its root is handed to the view holder to bind.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResettableDetailView;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;

/**
 * Detail界面
 */
public class SxsDetailLayout extends LinearLayout implements ResettableDetailView {

    private final Context context;
    private final LayoutInflater inflater;

    public SxsDetailLayout(SuningActivity mBaseActivity, GoodsDetailViewHolder mViewHolder) {
        super(mBaseActivity);
        context = mBaseActivity;
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the container's layout params come from the addView call
        // below.
        View dateRoot = inflater.inflate(R.layout.commodity_sxsdetail_layout, null); //一进来就显示基础的布局
        addView(dateRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewHolder.bindDetailView(dateRoot);
    }

    /**
     * Left empty because this view keeps no load state to reset.
     */
    @Override
    public void resetLoadState() {

    }
}
