/*
 * Bottom-tab activity that puts one tab in the inherited TabHost for each Intent passed to
 * addTabForIntent, and shows a cart count. Tabs appear in the order they are added. Each tab's
 * indicator is a new view inflated by createTabView. A tab whose id is EMPTY_TAB_ID gets a blank
 * placeholder icon, and setEmptyIndex can disable a position, which needs the host to be a
 * SuningTabHost or the cast fails. onCreate binds the cart area and its count text, which
 * updCartNum later fills.
 */
package com.mivaro.mobile.msd.view.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.tabhost.SuningTabHost;
import com.mivaro.mobile.sdk.logger.LogX;

public class CompTabBottomActivity extends CompTabActivity implements View.OnClickListener {
	private static final String TAG = CompTabBottomActivity.class.getSimpleName();
	/** 首页ID */
	public static final String HOME_TAB_ID = "home";
	/** 超市ID */
	public static final String SUPER_MARKET_TAB_ID = "superMarket";
	/** 我的ID */
	public static final String MY_TAB_ID = "my";
	/** 空ID */
	public static final String EMPTY_TAB_ID = "empty";

	/** home tab changed */
	public static final String TAB_CHANGED_HOME_ACTION = " msd.tabChanedHome";
	/** 我的 tab changed */
	public static final String TAB_CHANGED_MY_ACTION = " msd.tabChanedMy";
	/** 超市 tab changed */
	public static final String TAB_CHANGED_SUPER_MARKET_ACTION = " msd.tabChanedSuperMarket";

	private TabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here so later tab and cart calls reuse it; addTabForIntent fetches it again if it
		// is still null.
		mTabHost = getTabHost();
		// 绑定购物车
		mCartArea = (RelativeLayout) findViewById(R.id.rl_cart_area);
		mCartNums = (TextView) findViewById(R.id.comp_header_rl_cart_nums);

		mCartArea.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 重写此方法添加tab页。<br>
	 * 注：addTabForIntent（HOME_TAB_ID,R.drawable.tab_home_selector,intent）
	 * 添加“未开工” 过度tabpage,tabId = EMPTY_TAB_ID
	 * 
	 * @param tabId
	 * @param resid
	 * @param intent
	 */
	public void addTabForIntent(String tabId, int resid, Intent intent) {
		View tabView = createTabView(tabId, getTabWidget(), resid);
		// Lets tabs be added before onCreate has cached the host.
		if (mTabHost == null) {
			mTabHost = getTabHost();
		}
		// The inflated custom view is the indicator instead of a text label, and the tab's content
		// is the activity started from the intent.
		TabHost.TabSpec spec = mTabHost.newTabSpec(tabId).setIndicator(tabView).setContent(intent);
		mTabHost.addTab(spec);
	}

	/**
	 * 设置不能点击的tab
	 * 
	 */
	public void setEmptyIndex(int position) {
		((SuningTabHost) mTabHost).setDisabledTab(position);
	}

	/**
	 * 购物车数量
	 * 
	 * @param nums
	 */
	public void updCartNum(String nums) {
		// Logs before the null check, so calls made before onCreate binds the views are still
		// recorded.
		LogX.d(TAG, " updCartNum(): nums = " + nums + " , mCartNums: " + mCartNums + " , mTabHost: " + mTabHost);
		if (mCartNums != null) {
			// A null count clears the badge text instead of leaving the old number.
			mCartNums.setText(nums == null ? "" : nums);
		}
	}

	/**
	 * Inflated with a null parent, so each call returns a fresh, unattached view, and each tab
	 * gets its own indicator.
	 */
	public View createTabView(String tabId, TabWidget mTabWidget, int resid) {
		View view = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.comp_tabbottom_tab_layout, null, false);

		RelativeLayout tabitem = (RelativeLayout) view.findViewById(R.id.comp_tab_bottom_tiem);
		ImageView itemIcon = (ImageView) view.findViewById(R.id.comp_tab_bottom_item_icon);

		// INVISIBLE rather than GONE keeps the icon's space, so the placeholder tab stays the same
		// size as the others. The transparent ColorDrawable (color 0) also blanks the image if it
		// is made visible later.
		if (EMPTY_TAB_ID.equals(tabId)) {
			itemIcon.setVisibility(View.INVISIBLE);
			itemIcon.setImageDrawable(new ColorDrawable(0));
		} else {
			itemIcon.setVisibility(View.VISIBLE);
			itemIcon.setImageResource(resid);
		}
		return view;
	}

	/**
	 * Receives taps on the cart area registered in onCreate; it does nothing here, so subclasses
	 * override it to react.
	 */
	@Override
	public void onClick(View v) {
	}
}
