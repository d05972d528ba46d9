/*
 * Provides a delegate-adapter section that repeats one local drawable in a caller-chosen number of
 * cells. The caller supplies the layout helper, the item count and optional layout params. Each
 * cell is a plain ImageView stretched with FIT_XY, and a tap on any cell reports floor event 1003
 * to the callback.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.msd.base.home.holder.CountingViewHolder;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.common.custom.view.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;

/**
 * 首页单张图片适配器
 */
public class HomeImageAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private int imageRes;
    /**
     * Fixed at construction; nothing in the class changes it.
     */
    private int itemCount;
    private VirtualLayoutManager.LayoutParams layoutParams;
    private HomeGoodsCallback listener;

    public HomeImageAdapter(Context context, LayoutHelper layoutHelper, int imageRes, int itemCount,
                            VirtualLayoutManager.LayoutParams layoutParams,
                            HomeGoodsCallback listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.itemCount = itemCount;
        this.imageRes = imageRes;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type for every cell, which the cast in onBindViewHolder relies on.
        return 105;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((CountingViewHolder) holder, position);
    }

    public CountingViewHolder createImageHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new CountingViewHolder(imageView);
    }

    public void bindImage(CountingViewHolder holder, int position) {
        if (layoutParams != null) {
            // Each bind gets its own copy of the params so cells never share one object; when the
            // params are null the view keeps what it already has.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        ((ImageView) holder.itemView).setImageResource(imageRes);
        ((ImageView) holder.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Every cell sends the same event with no payload, so the tapped position is
                    // not reported.
                    listener.onFloorEvent(1003, null);
                }
            }
        });
    }
}
