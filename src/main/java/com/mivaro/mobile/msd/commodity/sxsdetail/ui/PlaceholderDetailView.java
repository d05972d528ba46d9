/*
 * Inflates a first-frame layout and passes its root to GoodsDetailViews.bindRootView, so the
 * callback can find its own views inside it. refresh() does nothing, so this view can sit among
 * Refreshable pages without any load state to reset.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.Refreshable;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;

public class PlaceholderDetailView extends LinearLayout implements Refreshable {
    private final LayoutInflater inflater;
    private final Context context;

    public PlaceholderDetailView(SuningActivity parent, GoodsDetailViews callbackViews) {
        super(parent);
        context = parent;
        inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, and the addView below gives it match-parent
        // params.
        final View root = inflater.inflate(R.layout.v613_goods_detail_first_frame, null);
        addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The callback receives the inflated root rather than this wrapper view.
        callbackViews.bindRootView(root);
    }

    @Override
    public void refresh() {
    }
}
