package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

/**
 * Holds the views found in OrdinaryOrderFragment's layout. initViews fills them after
 * construction, and rootLayout is also passed to PayController.
 */
class OrdinaryOrderViewHolder { // info: 布局控件
    final OrdinaryOrderFragment fragment; // info: 普通订单页
    LinearLayout rootLayout; // info: 根布局
    RelativeLayout topLayout; // info: 顶部布局
    PullToRefreshListView listView; // info: 下拉刷新列表
    LinearLayout emptyLayout; // info: 空布局
    TextView emptyText; // info: 空文本
    ImageView emptyImage; // info： 空图片

    OrdinaryOrderViewHolder(OrdinaryOrderFragment fragment) {
        this.fragment = fragment;
    }
}
