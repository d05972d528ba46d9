/*
 * Goods adapter that keeps GoodsAdapter's binding and then, for product cells only, sets
 * full-width square layout params; the arrangement of the cells comes from the LayoutHelper passed
 * in.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.base.home.adapter.GoodsAdapter;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.base.home.viewholder.ProductViewHolder;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;

import java.util.List;

class GoodsGrid1h2gAdapter extends GoodsAdapter {
    final HomeTabFragment fragment;

    GoodsGrid1h2gAdapter(HomeTabFragment fragment, Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, List<HomeGoodsWithLabelBaseInfo> goods, HomeEventListener eventCallback, int code) {
        super(context, layoutHelper, imageLoader, goods, eventCallback, code);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass binds the data first, so the params set below decide the cell's final
        // size.
        super.onBindViewHolder(holder, position);
        // Holders of any other type that GoodsAdapter creates keep their own params; only product
        // cells are squared with aspect ratio 1.0.
        if (holder instanceof ProductViewHolder) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.aspectRatio = 1.0f;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }
}
