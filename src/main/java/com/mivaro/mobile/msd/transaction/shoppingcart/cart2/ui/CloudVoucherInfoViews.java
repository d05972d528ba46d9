/*
 * Holds the widgets of the cloud voucher info screen so its activity can look each one up once and
 * share it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CloudVoucherInfoViews {
	//标头
	RelativeLayout headerLayout;
	//返回图标
	ImageView backIcon;
	//发票取值
	LinearLayout voucherLayout;
	//发票内容
	TextView descText;
	//发票内容列表
	TextView[] tabs;
	//输入发票标题
	EditText inputField;
	//发票标题
	TextView titleText;
	//保存
	Button confirmButton;
	final CloudVoucherInfoActivity activity;

	CloudVoucherInfoViews(CloudVoucherInfoActivity activity) {
		this.activity = activity;
		// Room for exactly three tab labels; each slot starts null until a TextView is stored in
		// it.
		tabs = new TextView[3];
	}
}
