/*
 * Shows a fixed number of identical, stretched image items built from one drawable resource and
 * laid out by the given LayoutHelper. Clicking any item sends the same tab event, 1003 with no
 * data, to the HomeEventListener.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.viewholder.CountedViewHolder;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;

public class ImageAdapter extends BaseDelegateAdapter {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Fixed at construction; nothing in this class changes it.
     */
    private int itemCount;
    private int imageResId;
    HomeEventListener listener;
    private LayoutParams layoutParams;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so createImageHolder ignores its viewType argument.
        return 105;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((CountedViewHolder) holder, position);
    }

    public ImageAdapter(Context context,
                        LayoutHelper layoutHelper, int imageRes, int count, LayoutParams lp, HomeEventListener listener) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = count;
        this.imageResId = imageRes;
        this.layoutParams = lp;
        this.listener = listener;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public CountedViewHolder createImageHolder(ViewGroup parent, int viewType) {
        // Built in code with no layout file; FIT_XY stretches the drawable to fill the item's
        // bounds.
        ImageView model = new ImageView(context);
        model.setScaleType(ImageView.ScaleType.FIT_XY);
        return new CountedViewHolder(model);
    }

    public void bindImage(final CountedViewHolder holder, final int position) {
        // With null params the view keeps whatever params it already has; otherwise each bind gets
        // its own copy.
        if (layoutParams != null) {
            holder.itemView
                    .setLayoutParams(new LayoutParams(layoutParams));
        }
        ((ImageView) holder.itemView).setImageResource(imageResId);
        ((ImageView) holder.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The click carries no position, so every item acts the same.
                    listener.onTabEvent(1003, null);
                }
            }
        });
    }
}
