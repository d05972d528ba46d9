/*
 * Builds one detail-page section by inflating the goods-detail child layout, filling this
 * LinearLayout with it, and handing the inflated root to the DetailViewHolder so that holder can
 * bind its views; the section keeps no per-product state, so reset does nothing.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.api.DetailSection;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;

public class GoodsDetailSectionView extends LinearLayout implements DetailSection {

    private final  Context context;
    private final  LayoutInflater inflater;

    public GoodsDetailSectionView(SuningActivity context , DetailViewHolder detailViewHolder) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout's own root layout params are dropped and the
        // MATCH_PARENT params passed to addView apply instead.
        View rootView = inflater.inflate(R.layout.layout_goods_detail_child, null);
        addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding runs after addView, so the holder receives views already attached to this
        // section.
        detailViewHolder.bindDetailViews(rootView);

    }

    @Override
    public void reset() {
    }
}
