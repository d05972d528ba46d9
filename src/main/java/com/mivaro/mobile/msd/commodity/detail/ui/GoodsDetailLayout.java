/*
 * Wraps the goods detail layout and fades in the store title bar as the detail scroll view moves
 * down. The scroll listener drives this through views that the holder binds from the inflated
 * layout. reset has no work to do.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.customview.GoodsDetailScrollView;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailView;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;

/**
 * 商品详情主体布局，滚动时渐变标题栏
 */
public class GoodsDetailLayout extends LinearLayout implements DetailView {
    /** 外部环境 **/
    private final Context context;
    private final LayoutInflater inflater;
    public GoodsDetailLayout(SuningActivity activity, final GoodsDetailHolder holder) {
        super(activity);
        this.context = activity;
        this.inflater = LayoutInflater.from(this.context);
        // 加载页面
        View rootView = inflater.inflate(R.layout.commodity_detail_layout, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 绑定TitleBar控件
        holder.bindStoreViews(rootView);
        holder.goodsDetailScrollView.setScrollListener(new GoodsDetailScrollView.ScrollListener(){

            @Override
            public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
                // At or above the top, both the title text and the header use the transparent
                // color resource.
                if (currentY <= 0) {   //滚动到顶部
                    holder.storeTitleName.setTextColor(context.getResources().getColor(R.color.pub_color_transparent));
                    holder.storeHeader.setBackgroundColor(context.getResources().getColor(R.color.pub_color_transparent));
                } else if (currentY > 0 && currentY <= 200) {
                    // Fades in linearly over the first 200 pixels. For example, currentY 100 gives
                    // scale 0.5 and alpha 127.5, which is cast down to 127 for both the grey text
                    // and the white header.
                    float scale = (float) currentY / 200;
                    float alpha = 255 * scale;
                    holder.storeTitleName.setTextColor(Color.argb((int) alpha, 68,68,68));
                    holder.storeHeader.setBackgroundColor(Color.argb((int) alpha, 255,255,255));
                } else {    //滚动超过200
                    holder.storeTitleName.setTextColor(Color.argb(255, 68,68,68));
                    holder.storeHeader.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            }
        });
    }

    @Override
    public void reset() {

    }
}
