/*
 * Image floor adapter that reuses FloorImageAdapter's binding and then swaps in fresh layout
 * params so the second and third items get spacing. Every bind, from either entry point, passes
 * through bindHolder, and the fragment provides the resources for the margin dimension.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.adapter.FloorImageAdapter;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.viewholder.CountedViewHolder;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;

import java.util.List;

class SideImageAdapter extends FloorImageAdapter {
    final HomeTabFragment fragment;

    SideImageAdapter(HomeTabFragment fragment, Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, List<HomeModelContent> goods, LayoutParams layoutParams, HomeEventListener eventCallback, int code) {
        super(context, layoutHelper, imageLoader, goods, layoutParams, eventCallback, code);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sends the RecyclerView's bind through bindHolder; the cast requires every holder created
        // here to be a CountedViewHolder.
        this.bindHolder((CountedViewHolder) holder, position);
    }

    @Override
    public void bindHolder(CountedViewHolder holder, int position) {
        super.bindHolder(holder, position);

        // Building new params on each bind keeps a recycled view from carrying a margin left over
        // from a different position.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Position 1 gets a floor_margin_152 left margin and position 2 the same size as a top
        // margin; position 0 and any later positions get no margin.
        if (position == 1) {
            layoutParams.leftMargin = fragment.getAppResources().getDimensionPixelSize(R.dimen.floor_margin_152);
        } else if (position == 2) {
            layoutParams.topMargin = fragment.getAppResources().getDimensionPixelSize(R.dimen.floor_margin_152);
        }
        holder.itemView.setLayoutParams(layoutParams);
    }
}
