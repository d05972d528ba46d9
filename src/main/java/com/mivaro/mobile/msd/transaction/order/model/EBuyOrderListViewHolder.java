/*
 * Public view references for the EBuy order list screen, with no logic; unassigned fields remain
 * null.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

/**
 * 
* @Description: 缓存EBuy列表视图
 */
public class EBuyOrderListViewHolder {
    public RelativeLayout layout_order_content;
    public ImageView mBtnBack;
    /**
     * Uses the project's pull-to-refresh list type, not a plain ListView.
     */
    public PullToRefreshListView mViewOrderList;
    public LinearLayout mLayoutEmptyOrder;
    public TextView mEmptyOrderText;
    public ImageView empty_image_view;
}
