/*
 * One-item floor for the home layout that fills a slider with up to five banners, each reporting
 * its link and position to the callback when tapped. The bound flag makes binding happen once per
 * created holder: createHolder clears it, and bindBanner sets it after a successful bind and
 * returns early while it is set. The bound holder is kept so stopSlider can halt auto-cycling
 * later.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BannerSliderView;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.custom.view.vlayout.FloorDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;
import com.mivaro.mobile.msd.takeaway.home.holder.BannerViewHolder;

import java.util.List;

public class BannerFloorAdapter extends FloorDelegateAdapter.FloorDelegate {

    private LayoutHelper layoutHelper;
    private HomeGoodsCallback listener;
    private Context context;
    private List<HomeModelContent> items;
    private LayoutParams layoutParams;
    /**
     * False until a non-empty list has been bound to the current holder; reset whenever a new
     * holder is created.
     */
    private boolean bound = false;
    private BannerViewHolder bannerHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BannerFloorAdapter(Context context, LayoutHelper layoutHelper, List<HomeModelContent> modelContent, LayoutParams layoutParams, HomeGoodsCallback mListener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = modelContent;
        this.layoutParams = layoutParams;
        this.listener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 104;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return this.layoutHelper;
    }

    public BannerViewHolder createHolder(ViewGroup parent, int viewType) {
        bound = false;
        BannerViewHolder viewHolder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_home_floors_banner, null));
        return viewHolder;
    }

    public void bindBanner(BannerViewHolder holder, final int position) {
        // A null or empty list leaves bound false, so a later bind can still fill the slider.
        if(items == null || items.isEmpty() || bound) {
            return;
        }
        bannerHolder = holder;
        bound = true;
        holder.itemView.setLayoutParams(new LayoutParams(layoutParams));
        if (holder.sliderLayout != null) {
            holder.sliderLayout.removeAllSliders();
        }
        int size = items.size();
        int canShowItemCount = 5;
        if (size > canShowItemCount) {
            // Trims the list in place, so the list passed to the constructor loses every item from
            // index 5 on; with 7 items, indices 5 and 6 are removed.
            items.subList(canShowItemCount, items.size()).clear();
        }
        for (int i = 0; i < items.size() ; i++) {
            HomeModelContent item = items.get(i);
            // Copy of the loop index for the click listener, which needs an effectively final
            // value.
            final int fi = i ;
            BannerSliderView textSliderView = new BannerSliderView(context);
            textSliderView.link(item.getLinkUrl()).image(item.getPicUrl()).setScaleType(BaseSliderView.ScaleType.CenterInside).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView view) {
                    if(listener != null) {
                        // Slide position is reported as a four-digit code counting from 101: the
                        // first slide gives "0101", the fifth "0105".
                        listener.onTagSelected(view.getLink(), String.format("%04d", 101 + fi));
                    }
                }
            });
            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", item.getPicUrl());
            holder.sliderLayout.addSlider(textSliderView);
        }

        // A single banner does not rotate and hides its page indicator; otherwise the slider
        // restarts from the first banner.
        if(items.size() == 1) {
            holder.sliderLayout.stopAutoCycle();
            holder.sliderLayout.getPagerIndicator().setVisibility(View.GONE);
        } else {
            holder.sliderLayout.setCurrentPosition(0);
            holder.sliderLayout.startAutoCycle();
        }

    }

    public void stopSlider() {
        // Does nothing until a bind has stored a holder.
        if(bannerHolder != null) {
            bannerHolder.sliderLayout.stopAutoCycle();
        }
    }

}
