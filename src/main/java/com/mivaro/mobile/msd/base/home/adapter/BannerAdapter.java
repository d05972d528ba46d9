/*
 * Adapter for a single banner row on the home screen. createHolder inflates the banner item, and
 * bindHolder fills its slider layout with at most five sliders built from the content list, each
 * reporting clicks to the listener with a numbered code. A bound flag, reset in createHolder,
 * makes sliders get added only once per created holder. The bound holder is kept so stopAutoScroll
 * can halt cycling later.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BannerSliderView;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.takeaway.home.banner.BannerViewHolder;

import java.util.List;

public class BannerAdapter extends BaseDelegateAdapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<HomeModelContent> contents;
    private VirtualLayoutManager.LayoutParams layoutParams;
    HomeEventListener listener;
    /**
     * True once the current holder has its sliders; later binds of that holder skip all work until
     * a new holder is created.
     */
    private boolean bound = false;
    /**
     * Stored on the first bind and null before that, so stopAutoScroll does nothing until the
     * banner has been bound.
     */
    private BannerViewHolder holder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BannerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BannerAdapter(Context context, LayoutHelper layoutHelper, List<HomeModelContent> contents,
                         VirtualLayoutManager.LayoutParams layoutParams, HomeEventListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.contents = contents;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    public BannerViewHolder createHolder(ViewGroup parent, int viewType) {
        // A newly created holder has no sliders yet, so the next bind has to fill it.
        bound = false;
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.vlayout_banner_item, null));
    }

    public void bindHolder(BannerViewHolder holder, int position) {
        if (null != contents && !contents.isEmpty()) {
            if (!bound) {
                this.holder = holder;
                bound = true;
                holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
                if (holder.sliderLayout != null) {
                    // Clears any sliders already in the layout before the new set is added.
                    holder.sliderLayout.removeAllSliders();
                }

                // Trims the list in place to its first five entries, e.g. 8 items become 5, so the
                // caller's list shrinks as well.
                if (contents.size() > 5) {
                    contents.subList(5, contents.size()).clear();
                }


                for (int i = 0; i < contents.size(); i++) {
                    final int j = i;// 事件跳转需要  i最终值时及时的Item值
                    final HomeModelContent content = contents.get(i);
                    BannerSliderView sliderView = new BannerSliderView(context);
                    sliderView.link(content.getLinkUrl()).image(content.getPicUrl())
                            .setScaleType(BaseSliderView.ScaleType.CenterInside)
                            .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(BaseSliderView slider) {
                                    if (listener != null) {
                                        // The code is the slider index plus 101, padded to four
                                        // digits: index 0 gives "0101" and index 4 gives "0105".
                                        listener.onClickEvent(slider.getLink(),
                                                String.format("%04d", j + 101));
                                    }
                                }
                            });
                    // Each slider gets a new bundle whose "extra" entry holds the picture URL.
                    sliderView.bundle(new Bundle());
                    sliderView.getBundle().putString("extra", content.getPicUrl());
                    holder.sliderLayout.addSlider(sliderView);
                }

                // A single banner neither cycles nor shows the page indicator; two or more start
                // cycling from the first slider.
                if (contents.size() == 1) {
                    holder.sliderLayout.stopAutoCycle();
                    holder.sliderLayout.getPagerIndicator().setVisibility(View.GONE);
                } else {
                    holder.sliderLayout.setCurrentPosition(0);
                    holder.sliderLayout.startAutoCycle();
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // The whole banner is one row, however many contents there are.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type marking this banner row.
        return 104;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public void stopAutoScroll(){
        if (holder != null){
            holder.sliderLayout.stopAutoCycle();
        }
    }
}
