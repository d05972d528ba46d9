package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.AutoLineLinearLayout;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;

/**
 * 确认订单UI
 */
class ConfirmOrderViews {
	//发票
	RelativeLayout invoiceLayout;
	//支付方式
	RelativeLayout payTypeLayout;
	//自提/配送方式
	RelativeLayout deliveryLayout;
	TextView couponText;
	//选择
	RelativeLayout couponArrowLayout;//arrow
	ImageView arrowIcon;
	CheckBox agreeCheckBox;//checkbox
	//自提地址
	TextView statusText;
	//自提电话
	TextView countText;
	//送达时间
	TextView summaryText;
	//礼品列表
	Cart2GoodsListView giftList;
	TextView goodsCountText;//productCount
	//礼品总额数值
	TextView totalPriceText ;//totalPrice
	//支付方式
	TextView payTypeText;
	//积分
	TextView pointsText;
	/**
	 * PayTypeSelectListener writes the total tip for pay types "01" and "04" into this field.
	 */
	TextView freightText ;//tips
	TextView discountText ;//discount
	EditText remarkInput;//remarks
	//领取时间
	TextView timeText;//deltime
	//发票抬头
	TextView invoiceTitleText ;
	//收件人
	TextView nameText ;//receiver
	//手机号
	TextView phoneText;//phone
	TextView addressText ;//pickup
	//地址
	TextView detailText;//address
	TextView pickupText;//pickuptip
	/**
	 * Shows the selected arrival time or the default time prompt, mirrored in summaryText by
	 * PickUpSelectListener.
	 */
	TextView invoiceText ;
	//标头
	LinearLayout headerLayout ;//header
	LinearLayout bottomLayout ;//footer
	//地址信息
	RelativeLayout addressLayout;
	//送达时间
	RelativeLayout timeLayout;
	RelativeLayout remarkLayout;
	RelativeLayout couponRow ;
	TextView tipText;
	TextView arrivalTipText;
	TextView deliveryTypeText;
	//标头图标Glodtag
	AutoLineLinearLayout tagLayout;

	Cart2GoodsListView goodsList ;//goods_scrollview_global
	//提交订单按钮
	Button submitButton;
	TextView pointsTagText ;
	
	//总额说明
	TextView tvTotalPriceTips;
	//折扣
	TextView discountText1;
	View divider;

	/**
	 * Listeners reach these fields through activity.views, so all must be assigned before any
	 * callback runs.
	 */
	final ConfirmOrderInfoActivity activity;

	ConfirmOrderViews(ConfirmOrderInfoActivity activity) {
		this.activity = activity;
	}
}
