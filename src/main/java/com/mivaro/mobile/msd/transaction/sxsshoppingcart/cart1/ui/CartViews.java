/*
 * Holds the widget references that make up one SXS cart screen, tied to a single SXSCartFragment.
 * Every view field is package-private and stays null until code in this package assigns it. The
 * constructor only records the owning fragment, so the holder is empty when first created.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

/**
 * Cart view holder for {@link SXSCartFragment}
 */

class CartViews {
    /**
     * 根视图
     */
    RelativeLayout rootLayout;

    /**
     * 标题背景栏
     */
    LinearLayout headerLayout;

    /**
     * 标题
     */
    TextView titleText;

    TextView summaryText;


    TextView priceText;

    TextView titleBarText;

    /**
     * 购物车数据列表
     */
    PullToRefreshListView listView;

    /**
     * 无数据空布局
     */
    RelativeLayout emptyLayout;

    LinearLayout bottomBarLayout;

    LinearLayout refreshLayout;


    Button settleButton;

    LinearLayout footerLayout;

    RelativeLayout cloudLayout;

    RelativeLayout discountLayout;

    /**
     * 加载布局
     */
    RelativeLayout loadingLayout;

    /**
     * 全选按钮
     */
    CheckBox selectAllCheckBox;

    /**
     * 删除布局
     */
    RelativeLayout deleteLayout;

    /**
     * 删除购物车商品数量显示文字
     */
    TextView deleteCountText;

    /**
     * 删除购物车商品文字
     */
    TextView deleteLabelText;

    /**
     * "选中"商品checkBox全选
     */
    CheckBox selectItemCheckBox;

    /**
     * 实际支付金额
     */
    TextView settleTotalText;

    /**
     * 结算按钮Layout
     */
    RelativeLayout settleLayout;

    /**
     * 云店余额抵扣金额
     */
    TextView cloudBalanceText;
    /**
     * 运费提示文字
     */
    TextView deliveryFeeText;

    /**
     * 优惠金额提示文字
     */
    TextView promotionText;
    /**
     * 未登录提示布局
     */
    RelativeLayout loginLayout;

    /**
     * 管理按钮
     */
    TextView editToggleText;

    RelativeLayout emptyStateLayout;

    /**
     * Final and set only in the constructor, so each holder stays bound to the same fragment for
     * its whole life.
     */
    final SXSCartFragment fragment;
    /**
     * Leaves every view field null, so any field read before it is assigned yields null and fails
     * on first use.
     */
    CartViews(SXSCartFragment frag) {
        fragment = frag;
    }
}
