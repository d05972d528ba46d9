/*
 * Image floor adapter that binds each item through FloorImageAdapter and then forces it to full
 * width and a square shape; onBindViewHolder routes into bindHolder so the sizing runs on every
 * bind.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.base.home.adapter.FloorImageAdapter;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.viewholder.CountedViewHolder;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;

import java.util.List;

class FullImageAdapter extends FloorImageAdapter {
    final HomeTabFragment fragment;

    FullImageAdapter(HomeTabFragment fragment, Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, List<HomeModelContent> goods, HomeEventListener eventCallback, int code) {
        super(context, layoutHelper, imageLoader, goods, eventCallback, code);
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

        // Replaces whatever params the superclass bind left, with width matching the parent.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // An aspect ratio of 1.0 makes the layout manager size the item square; for example, 360
        // px wide gives 360 px tall.
        layoutParams.aspectRatio = 1.0f;
        holder.itemView.setLayoutParams(layoutParams);
    }
}
