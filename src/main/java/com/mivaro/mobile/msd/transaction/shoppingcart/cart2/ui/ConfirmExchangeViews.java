/*
 * Groups the widgets of the exchange confirmation screen in one holder tied to its activity. The
 * activity reaches the header, scroll area, order view, delivery, time, payment, address, coupon
 * and agreement widgets through this single object. Only fields and a constructor are defined, so
 * each widget field starts null.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2ObservableScrollView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2OrderView;

class ConfirmExchangeViews {
	RelativeLayout footerLayout;
	RelativeLayout couponLayout;
	Button submitButton;//提交按钮
	/**
	 * A custom scroll view type from the cart2 customview package, used in place of the stock
	 * ScrollView.
	 */
	Cart2ObservableScrollView scrollView;//滚动视图
	TextView titleText;//标题
	TextView tipText;//说明
	LinearLayout bottomLayout;//底部支付区域
	TextView summaryText;
	TextView countText;//礼品数量数值
	TextView statusText;
	/**
	 * Custom order view from the same customview package.
	 */
	Cart2OrderView orderView;
	TextView pointsText;
	TextView priceText;
	TextView couponText;//礼券选择
	TextView arrivalTimeText;
	TextView addressText;//选择配送/自提地址
	RelativeLayout deliveryLayout;//配送方式
	RelativeLayout timeLayout;//送达时间选择栏
	TextView payTypeText;
	RelativeLayout payLayout;//支付方式选择栏
	RelativeLayout addressLayout;//配送信息
	TextView detailText;//订单详情
	TextView productCountText;//详情中的礼品总数
	TextView nameText;//提货人姓名
	TextView phoneText;//提货人电话
	TextView discountText;
	TextView freightText;
	CheckBox agreeCheckBox;//同意信息
	View divider;
	RelativeLayout headerLayout;//头部布局
	ImageView arrowIcon;//箭头图标标
	
	/**
	 * The owning activity, set once at construction.
	 */
	final ConfirmExchangeActivity activity;

	ConfirmExchangeViews(ConfirmExchangeActivity activity) {
		this.activity = activity;
	}
}
