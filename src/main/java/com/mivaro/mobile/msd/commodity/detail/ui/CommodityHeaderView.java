/*
 * Builds the header section of the product detail screen. It inflates a header layout and fills
 * this view with it. It then hands the layout to the shared view holder and fades the holder's
 * title bar in as the header scroll view moves. The vertical scroll offset sets the alpha of the
 * title text and bar background.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.callback.DetailSection;
import com.mivaro.mobile.msd.commodity.detail.customview.ScrollListener;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;

/**
 * 当前类注释:产品详情的头部view
 */
public class CommodityHeaderView extends LinearLayout implements DetailSection {
    final Context context;
    private final LayoutInflater inflater;

    public CommodityHeaderView(final SuningActivity context, final DetailViewHolder holder) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        View header = inflater.inflate(R.layout.pdsdk_product_detail_header, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(header, layoutParams);
        holder.initHeaderView(header);
        holder.headerScrollView.setScrollListener(new ScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // At or above the top, both the title text and the bar take the secondary title
                // colour.
                if (t <= 0) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.commodity_commodity_detail_title_color_sendary));
                    holder.titleBar.setBackgroundColor(context.getResources().getColor(R.color.commodity_commodity_detail_title_color_sendary));
                } else if (t > 0 && t <= 200) {
                    // Alpha grows linearly with the offset. For example, t = 50 gives 50 / 200 *
                    // 255 = 63.75, which the cast truncates to 63, and t = 200 gives the full 255.
                    float alpha = (float) (t) / ((float) 200) * 255;
                    holder.titleView.setTextColor(Color.argb((int) alpha, 68, 68, 68));
                    holder.titleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else  {
                    holder.titleView.setTextColor(Color.argb(255, 68, 68, 68));
                    holder.titleBar.setBackgroundColor(context.getResources().getColor(R.color.commodity_commodity_detail_title_color_main));
                }
            }
        });
    }

    /**
     * The header keeps no load state, so the empty body only satisfies DetailSection.
     */
    @Override
    public void resetLoadState() {

    }
}
