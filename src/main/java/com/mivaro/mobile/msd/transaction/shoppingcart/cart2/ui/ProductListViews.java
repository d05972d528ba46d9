/*
 * Holds the widgets of the product search screen for its activity, including the result list and
 * the view shown when nothing matches. It only stores fields.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2ShopOrderListView;

class ProductListViews {
	TextView titleText;//标头
	ImageButton clearButton;//清除按钮
	EditText searchInput;//搜索联想控件
	TextView sortText;//排序选项
	TextView filterText;//指定品牌
	Cart2ShopOrderListView productList;//展现搜索结果的listnode
	View emptyView;//无搜索结果
	
	/**
	 * The owning activity, fixed at construction.
	 */
	final ProductListActivity activity;

	ProductListViews(ProductListActivity activity) {
		this.activity = activity;
	}
}
