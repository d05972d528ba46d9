/*
 * Image floor adapter that binds through FloorImageAdapter and then adds a right margin to the
 * first item. It edits the item's existing layout params instead of creating new ones.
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
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;

import java.util.List;

class ShortImageAdapter extends FloorImageAdapter {
    final HomeTabFragment fragment;

    ShortImageAdapter(HomeTabFragment fragment, Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, List<HomeModelContent> goods, LayoutParams layoutParams, HomeEventListener eventCallback, int code) {
        super(context, layoutHelper, imageLoader, goods, layoutParams, eventCallback, code);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires each holder to be a CountedViewHolder.
        this.bindHolder((CountedViewHolder) holder, position);
    }

    @Override
    public void bindHolder(CountedViewHolder holder, int position) {
        super.bindHolder(holder, position);
        // Reads the params already attached to the item view and changes them in place; the cast
        // requires them to be VirtualLayoutManager.LayoutParams.
        VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Only position 0 gets the floor_margin_152 right margin; other positions keep their
        // params as bound.
        if (position == 0) {
            layoutParams.rightMargin = fragment.getAppResources().getDimensionPixelSize(R.dimen.floor_margin_152);
        }
    }
}
